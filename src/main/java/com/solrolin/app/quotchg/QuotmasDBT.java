/*
 * Prepares the SQL and bind parameters for loading quotation headers from QuotmasView. It follows
 * the same steps as the Quotchgmas query, but uses app code QUOTN for access rewriting. Its
 * mandatory items also restrict statusFlg for every user and, for non-admins, add a
 * customer-control clause and the DOCLOCCONT location limit. Bind values are collected in clause
 * order into feedBackParameters and stored in the inherited fields, with local set to false.
 */
package com.solrolin.app.quotchg;

import com.bririren.beans.QuotmasView;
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

public class QuotmasDBT extends DatabaseBufferingThread {

    public void setup() {
        // A null or false genericMode joins the block's criteria with AND, and true joins them
        // with OR.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        if (applicationHome == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<>();
        String mandatoryClause;
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            // Rendering the mandatory items first puts their bind values ahead of the criteria
            // values, matching the placeholder order in the joined clause.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        // The mandatory and criteria clauses are joined with AND.
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("QUOTN");
        String sql =
                SQLUtility.toSQL(QuotmasView.class, null, clause) +
                (super.getOrderItems().length == 0 ?
                 SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) :
                 SQLUtility.toOrderBy(super.getOrderItems()));
        // The sql string includes the ORDER BY (docId by default) before it is rewritten for user
        // access under QUOTN.
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        super.preparedStatementParameters = feedBackParameters.toArray();

        feedBackParameters.clear();
    }

    /**
     * Items are added in this order: ORG_ID, then statusFlg, then for non-admins the
     * customer-control clause and the DOCLOCCONT location limit. The bind values follow the same
     * order.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem criteriaItem;
        criteriaItem = new CriteriaItem("ORG_ID = ?");
        criteriaItem.addValue(orgId);
        criteriaItems.add(criteriaItem);
        // With TRNINACTIVDOC set to "Y", statusFlg may be E or F (IN with two values). Otherwise
        // it must equal E. This item is added before the admin check, so it applies to admins too.
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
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
        //customer control
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "QUOTMAS");
        // A null or empty result adds nothing. Otherwise the fragment is added with no bind
        // values, after replaceFirst drops the first "AND ". For example, "AND X IN (...)" becomes
        // "X IN (...)".
        if (!(userControlSQL == null || userControlSQL.length() == 0)) {
            criteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // Only the exact value "Y" adds the location limit, which binds the current user id into
        // the subquery.
        if ("Y".equals(docloccontSetting)) {
            criteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            criteriaItem.addValue(userId);
            criteriaItems.add(criteriaItem);
        }
        return criteriaItems;
    }

    public QuotmasDBT(Block block) {
        super(block);
    }
}
