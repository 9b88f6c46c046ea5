/*
 * Builds the query that loads rebate headers for the enquiry. setup joins mandatory criteria (the
 * organisation and, for non-admin users, optionally their assigned locations) with the user's
 * search criteria, then adds ordering and user access control under the REBATEN code. It stores
 * the SQL and its parameters in the superclass fields. One parameter list is filled in clause
 * order, so the values line up with the placeholders.
 */
package com.solrolin.app.rebate;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Rebatemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class RebatemasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // When genericMode is true, the user's criteria are joined with OR instead of AND; a null
        // value counts as false.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<Object> feedBackParameters;
        String mandatoryClause;
        String preloadedClause;
        String combinedClause;
        String sql;
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home, setup returns before setting the SQL or parameters.
        if (applicationHome == null) {
            return;
        }
        feedBackParameters = new ArrayList<Object>();
        // MANDATORY CRITERIA ITEMS
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // Mandatory values go into feedBackParameters first and user criteria values after
            // them, which matches the order of the two clauses in combinedClause.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }
        // GENERAL CRITERIA ITEMS
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        // COMBINED CRITERIA ITEMS
        combinedClause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, preloadedClause});
        // ORDER ITEM
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("REBATEN");
        // With no order items chosen, rows are sorted by docId.
        sql = SQLUtility.toSQL(Rebatemas.class, null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {"docId"}, new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        super.local = false;
        super.preparedStatementSQL = sql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Always filters on the home's orgId; an admin user gets only that filter. For anyone else, a
     * DOCLOCCONT setting of Y adds a subquery that keeps only locations listed for the user in
     * EP_USER_LOC, with userId bound to its placeholder, so a non-admin user under Y gets two
     * criteria.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        CriteriaItem criteriaItem;
        String orgId = applicationHome.getOrgId();

        criteriaItem = new CriteriaItem("orgId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(orgId);
        criteriaItems.add(criteriaItem);
        String userId = applicationHome.getUserId();
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return criteriaItems;
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            criteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            criteriaItem.addValue(userId);
            criteriaItems.add(criteriaItem);
        }

        return criteriaItems;
    }

    public RebatemasDBT(Block block) {
        super(block);
    }
}
