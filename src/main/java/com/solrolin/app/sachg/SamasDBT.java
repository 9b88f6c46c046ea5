/*
 * Builds the parameterized query that this buffering thread runs to load Samas rows. setup joins
 * mandatory restrictions with the block's own criteria and adds an ordering. It then rewrites the
 * statement for user access control and stores the SQL and its parameters in inherited fields. All
 * parameter values go into one list that is passed to each clause builder in the order the clauses
 * are built, so mandatory values come before the block's values.
 */
package com.solrolin.app.sachg;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Samas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class SamasDBT extends DatabaseBufferingThread {

    public void setup() {
        // When genericMode is true, the block's criteria are joined with OR instead of AND; a
        // missing value counts as false.
        Boolean genericMode = (Boolean)super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, Boolean.FALSE);

        ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home, setup returns and leaves the statement fields unset.
        if (applicationHome == null) {
            return;
        }

        List<Object> feedBackParameters = new ArrayList<Object>();

        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        // An empty mandatory list gives a null clause, which is passed to the clause connector
        // along with the preloaded clause.
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedClause;
        if (genericMode == null || genericMode == false) {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        }

        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // This separate variable, with its home app code set to SAN, is used only for the
        // access-control rewrite.
        modifiedApplicationHomeVariable.setHomeAppCode("SAN");

        // With no order items, rows are sorted by docId.
        String sql = SQLUtility.toSQL(Samas.class, null, combinedClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);

        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        // The array order must match the order of the ? placeholders across both clauses.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Always restricts to the caller's organisation and to status E or L; non-admin users also get
     * customer-category and location restrictions.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();

        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);

        criteriaItems.add(orgIdCriteriaItem);

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('L'));

        criteriaItems.add(statusFlgCriteriaItem);

        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        // Admins get only the organisation and status restrictions.
        if (isAdmin) {
            return criteriaItems;
        }
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "SAMAS");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            // The leading AND is stripped so the fragment can stand as its own item.
            criteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // Location control applies only when DOCLOCCONT is exactly "Y"; a null setting leaves it
        // off.
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }

        return criteriaItems;
    }

    public SamasDBT(Block block) {
        super(block);
    }
}
