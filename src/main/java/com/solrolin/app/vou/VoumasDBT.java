/*
 * Builds the remote load query for Voumas rows when the framework calls setup. The WHERE clause
 * joins the mandatory criteria from getMandatoryCriteriaItems with the block's own criteria. The
 * finished SQL is then rewritten by the user access control helper, using home variables whose app
 * code is set to VOUN. Parameter values are collected in the same order as their placeholders,
 * mandatory ones first.
 */
package com.solrolin.app.vou;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Voumas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class VoumasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        /**
         * setup the criteria item in the following lines.
         */
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home, setup returns before setting any SQL or parameters.
        if (applicationHome == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();

        String mandatoryClause;
        // For example, a non-admin user with DOCLOCCONT set to Y and one block criterion with
        // value X ends up with the parameters org id, user id, X.
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }

        java.lang.String preloadedClause;
        // In generic mode the block's criteria are joined with OR, so any one match loads a row;
        // otherwise all must hold.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        java.lang.String userDefinedClause = SQLUtility.connectClausesWithAnds(new java.lang.String[]{mandatoryClause, preloadedClause});


        // This separate variable carries app code VOUN into the access-control rewrite, whatever
        // app code the home itself has.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("VOUN");

        java.lang.String sql = SQLUtility.toSQL(Voumas.class, null, userDefinedClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new java.lang.String[]{"docId"}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        java.lang.String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql,
                modifiedApplicationHomeVariable);

        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Always restricts to the home org, and admins stop there. Other users are also limited to the
     * locations listed for them in EP_USER_LOC, but only when the DOCLOCCONT setting is exactly Y;
     * any other setting, including null, adds nothing.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return criteriaItems;
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }
        return criteriaItems;
    }

    public VoumasDBT(Block block) {
        super(block);
    }
}
