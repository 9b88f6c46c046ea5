/*
 * Prepares the SQL and bound parameters used to load Nsuppmas rows for the master block. setup
 * ANDs mandatory organisation and, optionally, location restrictions with the user's criteria,
 * which are ORed in generic mode and ANDed otherwise. It orders the rows by docId unless order
 * items were given, then passes the SQL through the NSUPPN user-access wrapper. One parameter list
 * collects values in clause order.
 */
package com.solrolin.app.nsupp;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Nsuppmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class NsuppmasDBT extends DatabaseBufferingThread {

    /**
     * If no application home is found, setup returns without setting any SQL. A missing
     * genericMode value defaults to false.
     */
    @Override
    public void setup() {
        Boolean genericMode =
                (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        if (applicationHome == null) {
            return;
        }
        // Mandatory values are added before preloaded ones, matching the order the two clauses are
        // joined, so placeholders and parameters stay aligned.
        List<Object> feedBackParameters = new ArrayList<Object>();
        String mandatoryClause;
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }
        String preloadedClause;
        // The null check comes before unboxing, since unboxing a null Boolean would throw.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        ApplicationHomeVariable appHomeVariable = new ApplicationHomeVariable(applicationHome);
        appHomeVariable.setHomeAppCode("NSUPPN");
        // Without order items the rows are sorted by docId, passing an empty direction array.
        String sql = SQLUtility.toSQL(
                Nsuppmas.class,
                null,
                combinedClause) +
                (super.getOrderItems().length == 0 ?
                SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) :
                        SQLUtility.toOrderBy(super.getOrderItems()));
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, appHomeVariable);

        // toArray produces a separate array, so clearing the list afterwards leaves the stored
        // parameters intact.
        super.local = false;
        super.preparedStatementSQL = sql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Always adds orgId = the home's org, and admins get only that. For others, DOCLOCCONT "Y"
     * adds a raw subquery limiting LOC_ID to the user's EP_USER_LOC rows, with userId bound. With
     * any other setting, a non-admin gets just the org criterion.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItemList = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem criteriaItem = new CriteriaItem("orgId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(orgId);
        criteriaItemList.add(criteriaItem);
        boolean bAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (bAdmin) {
            return criteriaItemList;
        }
        // restrict non-admin users to their assigned locations
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            criteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            criteriaItem.addValue(userId);
            criteriaItemList.add(criteriaItem);
        }
        return criteriaItemList;
    }

    public NsuppmasDBT(Block block) {
        super(block);
    }
}
