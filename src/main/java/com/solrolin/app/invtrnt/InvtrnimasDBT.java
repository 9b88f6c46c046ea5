/*
 * Prepares the SQL and bind parameters that load InvtrnimasView rows for a block. setup joins a
 * mandatory filter with the block's own criteria and then adds an ordering.
 * getMandatoryCriteriaItems builds the mandatory filter from the signed-in organisation, a status
 * setting and the user's store access. Bind values are collected in the same order the clauses are
 * built, so the mandatory values come first.
 */
package com.solrolin.app.invtrnt;

import com.bririren.beans.InvtrnimasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.util.ArrayList;
import java.util.List;

public class InvtrnimasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home there is no org or user to filter by, so setup returns and
        // no statement is prepared.
        if (applicationHome == null) {
            return;
        }

        // Both clause builders append to this one list, in the order their placeholders appear in
        // the final SQL; building the clauses in another order would bind values to the wrong
        // placeholders.
        List<Object> feedBackParameters = new ArrayList();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        // If there are no mandatory items, the mandatory clause is null.
        String mandatoryClause = mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty() ? null : SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
        if (mandatoryCriteriaItems != null) {
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause = null;
        // In generic mode a row needs to meet only one user criterion; otherwise it must meet all
        // of them, and either way the mandatory clause must also hold.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // When the block has no order items, rows are sorted by docId.
        super.preparedStatementSQL = SQLUtility.toSQL(InvtrnimasView.class, null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();

        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);

        // Example: a setting of "Y" gives statusFlg IN ('E','F'), while any other value or no
        // setting gives statusFlg = 'E'.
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
        // Non-admin users see only rows whose STORE_ID2 is a store linked to one of their
        // locations; admins skip this filter.
        if (!isAdmin) {
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("(STORE_ID2 IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ?)))");
            storeIdCriteriaItem.addValue(userId);
            criteriaItems.add(storeIdCriteriaItem);
        }

        return criteriaItems;
    }

    public InvtrnimasDBT(Block block) {
        super(block);
    }
}
