/*
 * Builds the prepared SQL text and bind values for a buffered enquiry over InvoutpmasView rows.
 * setup joins the conditions from getMandatoryCriteriaItems with the enquiry's own criteria, adds
 * an ordering, and passes the text through the user access-control rewriter. It then stores the
 * result in inherited fields for the buffering thread to run. Mandatory conditions limit rows to
 * the user's organisation and to status E (or E and F), and non-admin users are further limited by
 * store and, optionally, by location.
 */
package com.solrolin.app.invout;

import com.bririren.beans.InvoutpmasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class InvoutpmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // A missing flag falls back to false, so criteria are ANDed unless genericMode is
        // explicitly true.
        Boolean genericMode = (Boolean) findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = findApplicationHome();
        // Without a home there is no org or user to filter on, so no statement is prepared and the
        // inherited fields are left as they were.
        if (applicationHome == null) {
            return;
        }
        String sql;
        // One list gathers bind values for both clauses: mandatory values go in first, matching
        // the mandatory clause coming first in the joined text.
        List<Object> feedBackParameters = new ArrayList<>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedClause;

        // In generic mode a row matches when any one user criterion holds; otherwise every
        // criterion must hold. The mandatory conditions are ANDed in either case.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(getCriteriaItems(), feedBackParameters);
        }

        // Connects a set of mandatory conditions with other conditions with AND
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("INVOUTPN");

        sql = SQLUtility.toSQL(InvoutpmasView.class, null, clause);
        // With no order items, rows come back sorted by docId.
        sql += (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(getOrderItems()));
        // The rewrite is given the wrapper carrying app code INVOUTPN rather than the bare home.
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, applicationHomeVariable);
        local = false;
        preparedStatementSQL = sql;
        // The parameter order must line up with the ? placeholders in the final SQL, mandatory
        // values first.
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns the conditions applied to every query whatever the user typed. For admins only the
     * org and status conditions are returned.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> mandatoryItems = new ArrayList<>();
        String orgId = applicationHome.getOrgId();
        String locId = applicationHome.getLocId();
        String userId = applicationHome.getUserId();

        // ORG_ID = '?'
        CriteriaItem orgIdItem = new CriteriaItem("ORG_ID = ?");
        orgIdItem.addValue(orgId);
        mandatoryItems.add(orgIdItem);

        // WHERE inactive documents setting
        String inactiveSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        CriteriaItem statusItem = new CriteriaItem("statusFlg", Character.class);
        // With TRNINACTIVDOC set to Y, rows with status F are shown as well as E. Any other value,
        // including null, keeps only E.
        if ("Y".equals(inactiveSetting)) {
            statusItem.setKeyWord(" IN ");
            statusItem.addValue(new Character('E'));
            statusItem.addValue(new Character('F'));
        } else {
            statusItem.setKeyWord("=");
            statusItem.setValue(new Character('E'));
        }
        mandatoryItems.add(statusItem);

        // Admins return here, skipping the store and location limits below.
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return mandatoryItems;
        }

        // (STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = '?' AND STORE_TYPE NOT IN ('W','I') AND (STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID = '?') OR (STORE_ID IN (SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = '?')))) OR STORE_ID IS NULL OR STORE_ID = '')
        CriteriaItem item1 = new CriteriaItem("(STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? AND STORE_TYPE NOT IN ('W','I') AND (STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID = ?) OR (STORE_ID IN (SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = ?)))) OR STORE_ID IS NULL OR STORE_ID = '')");
        // A row passes if its store belongs to the org, is not of type W or I, and is linked to
        // the home location or to the user. A row with a null or empty store also passes. Values
        // are added in placeholder order: org, location, user.
        item1.addValue(orgId);
        item1.addValue(locId);
        item1.addValue(userId);
        mandatoryItems.add(item1);

        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // Only when DOCLOCCONT is Y are rows also limited to locations assigned to the user.
        if ("Y".equals(docloccontSetting)) {
            // LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = '?')
            CriteriaItem locIdItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdItem.addValue(userId);
            mandatoryItems.add(locIdItem);
        }
        return mandatoryItems;
    }

    /**
     * Creates a new database buffering thread.
     *
     * @param parent the parent connector
     */
    public InvoutpmasDBT(Block parent) {
        super(parent);
    }

}
