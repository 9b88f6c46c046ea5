/*
 * Prepares the query that loads leave records (Leavemas) for the block. setup joins two clauses
 * with AND: mandatory org and location restrictions, and the criteria entered by the user. It
 * orders by docId unless order items are given, then passes the SQL through user access control.
 * The result is stored in the inherited prepared-statement fields. Bound values are gathered in
 * one list in the order the clauses are built, so they follow the order of the placeholders.
 */
package com.solrolin.app.leave;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Leavemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class LeavemasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // genericMode comes from the enquiry context and defaults to false; the null check guards
        // the unboxing below.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        if (applicationHome == null) {
            return;
        }

        List<Object> feedBackParameters = new ArrayList<>();

        String mandatoryClause;
        {
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
            if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = null;
            } else {
                // Clause builders append their values to feedBackParameters, so the mandatory
                // clause is built first to match its position ahead of the preloaded clause when
                // the two are joined.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }
        }

        String preloadedClause;
        if (genericMode != null && genericMode) {//search by a single criteria
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("LEAVEN");
        String sql = SQLUtility.toSQL(Leavemas.class, null, combinedClause);
        // With no order items the rows are sorted by docId, passing an empty direction array.
        sql += super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems());

        // Access-control rewriting uses a home variable whose app code is "LEAVEN", the same code
        // LEAVE uses to read its settings.
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        // toArray makes a new array, so clearing the list afterwards leaves the stored parameters
        // intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Always starts with ORG_ID = ? bound to the session org. Admins get only that item. For a
     * non-admin with the DOCLOCCONT setting equal to "Y", a location subquery bound to the user id
     * is added, giving two items whose values are orgId then userId.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        final List<CriteriaItem> criteriaItems = new ArrayList<>();
        String orgId = applicationHome.getOrgId();
        final String userId = applicationHome.getUserId();
        {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
        }

        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin == true) {
            return criteriaItems;
        } else {//Not Admin

            {
                String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
                if ("Y".equals(docloccontSetting)) {
                    // Limits rows to the locations listed for this user in EP_USER_LOC.
                    CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
                    locIdCriteriaItem.addValue(userId);
                    criteriaItems.add(locIdCriteriaItem);
                }
            }
        }
        return criteriaItems;
    }

    public LeavemasDBT(Block block) {
        super(block);
    }
}
