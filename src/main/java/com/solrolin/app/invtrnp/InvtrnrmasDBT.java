/*
 * Builds the parameterised SQL query that loads InvtrnrmasView rows for the enquiry, then hands
 * the SQL and its bind values to the buffering-thread base class. setup combines two clauses with
 * AND: mandatory access criteria from getMandatoryCriteriaItems, and the enquiry's own criteria.
 * The enquiry's criteria are joined by OR in generic mode and by AND otherwise. One parameter list
 * collects the bind values of both clauses in placeholder order.
 */
package com.solrolin.app.invtrnp;

import com.bririren.beans.InvtrnrmasView;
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

/**
 * Buffering thread that loads InvtrnrmasView records for the enquiry.
 */
public class InvtrnrmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        final ApplicationHome applicationHome = super.findApplicationHome();
        // With no application home, setup returns before assigning preparedStatementSQL or its
        // parameters.
        if (applicationHome == null) {
            return;
        }
        // Mandatory values are added here before preloaded ones, matching the clause order used at
        // the join below, so each value lines up with its placeholder.
        final List<Object> feedBackParameters = new ArrayList();

        final List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        final String mandatoryClause;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }
        final String preloadedClause;
        // A null or false genericMode falls through to AND, so every user criterion must match.
        if (genericMode != null && genericMode.booleanValue()) {//any match will go
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        // When there are no mandatory items, mandatoryClause is null and is passed into the join
        // as is.
        final String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // Without explicit order items, rows are sorted by docId; the empty boolean array supplies
        // no direction flags for that column.
        super.preparedStatementSQL = SQLUtility.toSQL(InvtrnrmasView.class, null, clause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Builds the organisation, status and store access criteria.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome) {
        // Items are returned in order: organisation, status, then store access for non-admin
        // users.
        final List<CriteriaItem> criteriaItems = new ArrayList();
        final String orgId = applicationHome.getOrgId();
        final String locId = applicationHome.getLocId();
        final String userId = applicationHome.getUserId();

        final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);

        // A setting of exactly "Y" widens the status filter to E or F; any other value, including
        // null, allows only E.
        final String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        if ("Y".equals(trninactivdocSetting)) {
            statusFlgCriteriaItem.setKeyWord(" IN ");
            statusFlgCriteriaItem.addValue(new Character('E'));
            statusFlgCriteriaItem.addValue(new Character('F'));
        } else {
            statusFlgCriteriaItem.setKeyWord("=");
            statusFlgCriteriaItem.setValue(new Character('E'));
        }
        criteriaItems.add(statusFlgCriteriaItem);
        
        final boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        // Admin users skip the store restriction and see every store within the organisation and
        // status filters.
        if (!isAdmin) {
            // Both STORE_ID1 and STORE_ID2 must each belong to a store mapped to the location or
            // to the user. The four placeholders take locId, userId, locId, userId, in the order
            // the values are added below.
            final CriteriaItem storeIdCriteriaItem = new CriteriaItem("((STORE_ID1 IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID = ?) OR "
                    + "STORE_ID1 IN (SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = ?)) AND "
                    + "(STORE_ID2 IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID = ?) OR "
                    + "STORE_ID2 IN (SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = ?)))");
            storeIdCriteriaItem.addValue(locId);
            storeIdCriteriaItem.addValue(userId);
            storeIdCriteriaItem.addValue(locId);
            storeIdCriteriaItem.addValue(userId);
            criteriaItems.add(storeIdCriteriaItem);
        }
        return criteriaItems;
    }

    /**
     * Creates a DatabaseBufferingThread.
     *
     * @param feedbackReceiver the block receiving the loaded records
     */
    public InvtrnrmasDBT(Block feedbackReceiver) {
        super(feedbackReceiver);
    }
}
