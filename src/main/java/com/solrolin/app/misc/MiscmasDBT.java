/*
 * Turns the enquiry's criteria into one parameterised SQL statement for Miscmas rows. setup joins
 * a mandatory restriction with the user's criteria, adds an ORDER BY, and passes the statement
 * through user access control. It then stores the statement and its bind values in inherited
 * fields for the base thread. getMandatoryCriteriaItems always restricts by organisation.
 * Non-admin users are also limited to their linked locations when the DOCLOCCONT setting is "Y".
 */
package com.solrolin.app.misc;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Miscmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Miscellaneous Master Data Database Buffering Thread
 *
 */
public class MiscmasDBT extends DatabaseBufferingThread {

    /**
     * Prepares the necessary payload with the preloaded criteria items and the mandatory restriction criteria.
     */
    @Override
    public void setup() {
        // genericMode is read from the enquiry context, and a null value is treated the same as
        // false in the branch below.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without a home there is no organisation or user to filter by, so setup returns and
        // leaves the prepared-statement fields unset.
        if (applicationHome == null) {
            return;
        }
        // One list collects the bind values for both clauses, mandatory first and then preloaded,
        // in the same order as the clauses are passed to connectClausesWithAnds.
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        final String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        final String preloadedClause;
        // In generic mode the user's criteria are joined with OR, for example docId LIKE ? OR
        // description LIKE ?. The result is still ANDed with the mandatory clause, so the
        // organisation filter always applies.
        if (genericMode != null && genericMode.booleanValue()) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        final String clause = SQLUtility.connectClausesWithAnds(new String[] { mandatoryClause, preloadedClause});
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("MISCN");
        // When the user has set no order items, rows are sorted by docId with an empty direction
        // array. Otherwise the user's order items are used.
        String sql = SQLUtility.toSQL(Miscmas.class, null, clause) +
                (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"},
                new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        // local is set to false, and the statement and the parameter array take the values built
        // above.
        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Obtains the criteria items that are used for app data filtering.
     *
     * @param applicationHome application home
     * @return criteria items
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        // The orgId equality item is added before the admin check, so admins are restricted to
        // their organisation too.
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        // Admins return here with only the organisation filter and skip the location restriction.
        if (isAdmin) {
            return criteriaItems;
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            // This raw SQL item has a single placeholder, bound to the current userId. It keeps
            // only rows whose LOC_ID is listed for that user in EP_USER_LOC.
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }
        return criteriaItems;
    }

    /**
     * Constructs the buffering thread to perform query for a enquiry component on screen.
     *
     * @param block the block on screen that serves as an interface to the database for persistence operations
     */
    public MiscmasDBT(Block block) {
        super(block);
    }
}
