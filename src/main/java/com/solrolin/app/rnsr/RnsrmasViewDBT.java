/*
 * Builds the prepared query for the RnsrmasView enquiry list. setup joins the organisation and
 * access rules from getMandatoryCriteriaItems with the block's own criteria and adds an ordering.
 * It passes the SQL through the user access control rewrite under home app code RNSRN, then stores
 * the SQL and its bound values on the inherited fields.
 */
package com.solrolin.app.rnsr;

import com.bririren.beans.RnsrmasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class RnsrmasViewDBT extends DatabaseBufferingThread {

    public RnsrmasViewDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);

        final ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home, setup returns early and sets none of the prepared statement
        // fields.
        if (applicationHome == null) {
            return;
        }

        final List<Object> feedBackParameters = new ArrayList<Object>();

        final List<CriteriaItem> mandatoryCriteriaItemList = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClauseWithAnd = null;
        if (mandatoryCriteriaItemList != null && !mandatoryCriteriaItemList.isEmpty()) {
            // The mandatory clause is built first, so its bound values sit ahead of the block's
            // values in feedBackParameters. Positional binding depends on this order matching the
            // clause order passed to connectClausesWithAnds below.
            mandatoryClauseWithAnd = SQLUtility.toClauseWithAnds(mandatoryCriteriaItemList.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItemList.clear();
        }

        String preloadedClause;
        // When genericMode is true, a row matches if any block criterion holds; null or false
        // requires all of them. In both cases the result is then ANDed with the mandatory clause,
        // so generic mode never widens the search past the organisation and access limits.
        if (genericMode != null && genericMode.booleanValue() == true) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        preloadedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClauseWithAnd, preloadedClause});

        // The access control rewrite is keyed on the app code RNSRN set here, and the ordering
        // falls back to docId when the block gives none.
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        ahv.setHomeAppCode("RNSRN");
        String sql = SQLUtility.toSQL(RnsrmasView.class, null, preloadedClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));

        // The rewrite runs after ORDER BY has been appended, so it receives the complete
        // statement.
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, ahv);

        super.local = false;
        super.preparedStatementSQL = sql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Always adds an orgId equality, and admins get only that. Other users also get the supplier
     * category control clause for RNSRMAS_VIEW, with its first "AND " removed so it can stand as a
     * criterion. When the DOCLOCCONT setting is Y, they also get a subquery that limits LOC_ID to
     * the user's locations, with userId bound to its placeholder.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        final List<CriteriaItem> criteriaItemList = new ArrayList<CriteriaItem>();

        final String orgId = applicationHome.getOrgId();
        final String userId = applicationHome.getUserId();

        final CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(orgId);
        criteriaItemList.add(orgIdCriteriaItem);

        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return criteriaItemList;
        }

        final String customerControlClause = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(new ApplicationHomeVariable(applicationHome), "RNSRMAS_VIEW");
        if (customerControlClause != null && customerControlClause.length() != 0) {
            criteriaItemList.add(new CriteriaItem(customerControlClause.replaceFirst("AND ", "")));
        }


        final String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem ecu = new CriteriaItem("LOC_ID" + " IN (SELECT F.LOC_ID FROM EP_USER_LOC " + "F WHERE F.USER_ID = ?)");
            ecu.addValue(userId);
            criteriaItemList.add(ecu);
        }

        return criteriaItemList;
    }
}
