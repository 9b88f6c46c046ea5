/*
 * Builds the query for the GrmasView enquiry. Mandatory restrictions from
 * getMandatoryCriteriaItems are generated first: org, status, and for non-admins supplier control
 * and location control. The enquiry's own criteria follow, joined by AND or, in generic mode, by
 * OR. The two clauses are ANDed and the query is ordered by docId unless order items are given.
 * The finished SQL is then passed to EpbApplicationUtility for user access control under app code
 * GRN.
 */
package com.solrolin.app.rnsr;

import com.bririren.beans.GrmasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class GrmasDBT extends DatabaseBufferingThread {

    /**Invoked method for doing setup. There is lazy loading default sql of block, override this method in order to
     * initialize array of criteria items and sort items before calling update() methods*/
    public void setup() {
        // genericMode is read from the enquiry context. A null or false value combines the enquiry
        // criteria with AND.
        Boolean genericMode = (Boolean) this.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = this.findApplicationHome();
        // Without an application home, setup returns before touching the SQL or the parameters, so
        // any earlier values stay as they were.
        if (applicationHome == null) {
            return;
        }
        // The mandatory clause must be generated before the preloaded one. Its parameters are
        // appended to feedBackParameters first, matching the order in which connectClausesWithAnds
        // places the two clauses.
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            // An empty list of mandatory items yields a null clause. The null is passed on to
            // connectClausesWithAnds alongside the preloaded clause.
            mandatoryClause = null;
        }
        String preloadedClause;
        // In generic mode the user's criteria are alternatives: a row matching any one of them
        // passes, provided it also meets the mandatory clause.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(this.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(this.getCriteriaItems(), feedBackParameters);
        }
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("GRN");
        String sql = SQLUtility.toSQL(GrmasView.class, null, combinedClause) + (this.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(this.getOrderItems()));
        // The access control rewrite receives the complete statement, ORDER BY included, with GRN
        // set as the app code on the wrapper.
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        this.local = false;
        this.preparedStatementSQL = sql;
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Builds the restrictions that apply regardless of what the user searched for. The org and
     * status items are always present. Admin users return right after them, so they skip the
     * supplier category and location restrictions.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        // TRNINACTIVDOC "Y" widens the status filter to statusFlg IN ('E','F'). Any other value,
        // including null, keeps statusFlg = 'E'.
        if ("Y".equals(trninactivdocSetting)) {
            statusFlgCriteriaItem.setKeyWord(" IN ");
            statusFlgCriteriaItem.addValue(new Character('E'));
            statusFlgCriteriaItem.addValue(new Character('F'));
        } else {
            statusFlgCriteriaItem.setKeyWord("=");
            statusFlgCriteriaItem.setValue(new Character('E'));
        }
        criteriaItems.add(statusFlgCriteriaItem);
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return criteriaItems;
        }
        String userControlSQL = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(new ApplicationHomeVariable(applicationHome), "GRMAS");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            // replaceFirst removes the first occurrence of "AND " wherever it appears, not only at
            // the start. For example, "AND SUPP_ID IN (...)" becomes "SUPP_ID IN (...)". The rest
            // is passed as a raw SQL criterion.
            criteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            // This raw SQL criterion limits rows to locations assigned to the user in EP_USER_LOC,
            // with its "?" bound to userId. It is added only when DOCLOCCONT is "Y".
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }
        return criteriaItems;
    }

    /**Creates new GrmasDBT*/
    public GrmasDBT(Block block) {
        super(block);
    }
}
