/*
 * Prepares the SQL and bind parameters for loading Quotchgmas records. setup builds a mandatory
 * clause (the organisation, plus user locations for non-admins when DOCLOCCONT is Y) and a clause
 * from the block's criteria items, then joins the two with AND. The query is ordered by docId
 * unless order items are given, and is passed through user-access rewriting under app code
 * QUOTCHGN. The result is stored in the inherited preparedStatement fields, with local set to
 * false.
 */
package com.solrolin.app.quotchg;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Quotchgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class QuotchgmasDBT extends DatabaseBufferingThread {

    public void setup() {
        // genericMode is read from the enquiry context. True joins the block's criteria with OR;
        // null or false joins them with AND.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home, setup returns early and leaves local and the
        // preparedStatement fields as they were.
        if (applicationHome == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<>();
        String mandatoryClause;
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            // The mandatory items are rendered before the criteria items, so their bind values
            // come first in feedBackParameters. That order must match the ? placeholders. For
            // example, the org id, then the user id when DOCLOCCONT is Y, then the criteria
            // values.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        // mandatoryClause would be null only for an empty list, and getMandatoryCriteriaItems
        // always includes the ORG_ID item.
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("QUOTCHGN");
        // With no order items, the query is ordered by docId, with an empty direction array.
        String sql =
                SQLUtility.toSQL(Quotchgmas.class, null, clause) +
                (super.getOrderItems().length == 0 ?
                 SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) :
                 SQLUtility.toOrderBy(super.getOrderItems()));
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        // toArray returns a new array, so clearing the list afterwards leaves the stored
        // parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();

        feedBackParameters.clear();
    }

    /**
     * Returns raw SQL fragments whose ? placeholders are filled by addValue. ORG_ID is always
     * limited to the current organisation. Admins stop there. For other users, when DOCLOCCONT is
     * "Y", LOC_ID is limited to the locations that EP_USER_LOC lists for the user.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem criteriaItem;
        criteriaItem = new CriteriaItem("ORG_ID = ?");
        criteriaItem.addValue(orgId);
        criteriaItems.add(criteriaItem);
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

    public QuotchgmasDBT(Block block) {
        super(block);
    }
}
