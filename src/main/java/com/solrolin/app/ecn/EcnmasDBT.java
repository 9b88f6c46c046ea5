/*
 * Builds the prepared SELECT and parameter list used to load master records. A mandatory org
 * filter, plus a location filter for non-admin users when DOCLOCCONT is Y, is ANDed with the
 * criteria the user entered. Those user criteria are joined by OR in generic mode and by AND
 * otherwise. Rows are ordered by docId unless order items are given, and the SQL is then wrapped
 * for user access control under the ECNN code. All parameters accumulate in one list, in the same
 * order as their placeholders, and are stored in the inherited fields.
 */
package com.solrolin.app.ecn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Ecnmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class EcnmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // Read from the enquiry context with false as the fallback; a null result is still treated
        // as not generic below.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);

        ApplicationHome applicationHome = super.findApplicationHome();

        // Without a home, no SQL or parameters are set.
        if (applicationHome == null) {
            return;
        }

        // Shared by every clause builder, so mandatory parameters come first and user-criteria
        // parameters follow, matching the placeholder order.
        List<Object> feedBackParameters = new ArrayList<>();

        String defaultClause;

        List<CriteriaItem> criteriaItems;

        criteriaItems = getMandatoryCriteriaItems(applicationHome);

        // The mandatory list always holds at least the ORG_ID item, so this branch acts only as a
        // guard.
        if (criteriaItems == null || criteriaItems.isEmpty()) {
            defaultClause = null;
        } else {
            defaultClause = SQLUtility.toClauseWithAnds(criteriaItems.toArray(new CriteriaItem[0]),
                    feedBackParameters);
            criteriaItems.clear();
        }

        String preloadedClause;

        // In generic mode, entered items such as docId LIKE and remark LIKE match if either holds.
        // The mandatory clause is still ANDed on top of the result.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);

        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        String applicationClause = SQLUtility.connectClausesWithAnds(new String[]{defaultClause, preloadedClause});

        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("ECNN");

        // With no order items, rows are sorted by docId using an empty direction array.
        String sql = SQLUtility.toSQL(Ecnmas.class, null, applicationClause)
                + (super.getOrderItems().length == 0 ? SQLUtility
                        .toOrderBy(new String[]{"docId"}, new boolean[]{})
                        : SQLUtility.toOrderBy(super.getOrderItems()));

        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameter array has already been built, so clearing the list does not affect it.
        feedBackParameters.clear();
    }

    /**
     * Always adds ORG_ID = current org. Admins get only that item. For non-admins with DOCLOCCONT
     * set to Y, the rows are also limited to locations assigned to the user, giving two items
     * whose parameters are orgId and then userId.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();

        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);

        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);

        if (isAdmin) {
            return criteriaItems;
        } else {
            String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
            if ("Y".equals(docloccontSetting)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                criteriaItems.add(locIdCriteriaItem);
            }
        }
        return criteriaItems;
    }

    public EcnmasDBT(Block block) {
        super(block);
    }
}
