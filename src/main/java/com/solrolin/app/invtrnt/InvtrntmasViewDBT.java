/*
 * Prepares the query for InvtrntmasView rows. setup combines mandatory criteria from the
 * application home with the block's criteria, ORed in generic mode and ANDed otherwise. It orders
 * by docId unless order items are given, then rewrites the SQL for user access control under the
 * code INVTRNTN. Mandatory values lead the parameters, followed by the block's criterion values.
 * Without an application home, no SQL is prepared.
 */
package com.solrolin.app.invtrnt;

import com.bririren.beans.InvtrntmasView;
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

public class InvtrntmasViewDBT extends DatabaseBufferingThread {

    public InvtrntmasViewDBT(Block block) {
        super(block);
    }

    public void setup() {
        // Null is treated as false below, so the criteria are then ANDed.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();

        if (applicationHome == null) {
            return;
        }

        List feedBackParameters = new ArrayList();

        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            // Adds the mandatory values to feedBackParameters first, in the same order as their
            // clause in the joined SQL.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedClause;
        if (genericMode != null && genericMode) {
            // In generic mode a row needs to match only one of the block's criteria. The mandatory
            // clause is still ANDed in below.
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Access control is applied under the code INVTRNTN, on a copy so the shared application
        // home is not changed.
        modifiedApplicationHomeVariable.setHomeAppCode("INVTRNTN");
        String sql = SQLUtility.toSQL(InvtrntmasView.class, null, combinedClause)
                + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));

        // Only the SQL text is rewritten. The parameters below come unchanged from
        // feedBackParameters.
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);

        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Always returns an ORG_ID item for the session's organisation. For a non-admin user it adds a
     * location filter through EP_USER_LOC when DOCLOCCONT is Y. For example, non-admin user U2
     * with the setting Y gets items bound to orgId and U2, while an admin gets just the orgId
     * item.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<>();

        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();

        CriteriaItem criteriaItem1 = new CriteriaItem("ORG_ID = ?");
        criteriaItem1.addValue(orgId);
        criteriaItems.add(criteriaItem1);
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        // Admins return before the setting is checked, so no location limit ever applies to them.
        if (isAdmin) {
            return criteriaItems;
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // Null or any value other than Y skips the location filter.
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem criteriaItem2 = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            criteriaItem2.addValue(userId);
            criteriaItems.add(criteriaItem2);
        }

        return criteriaItems;
    }
}
