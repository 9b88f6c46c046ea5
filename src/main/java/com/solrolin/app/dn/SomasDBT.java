package com.solrolin.app.dn;

import com.bririren.pst.entity.Somas;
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

/**
 * Loads Somas headers for the enquiry. Rows are limited to the user's organisation and the allowed
 * status flags and, for non-admin users, to customer-category and location access.
 */
public class SomasDBT extends DatabaseBufferingThread {

    /**
     * Setups the Thread to prepare the query for loading data from the backend.
     */
    public void setup() {
        // The check below treats a null genericMode the same as false.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome home = super.findApplicationHome();
        // Without an application home there is no org or user to filter by, so no query is
        // prepared.
        if (home == null) {
            return;
        }

        // This single list collects the bind values for the whole statement, in the same order as
        // the placeholders.
        List<Object> feedBackParameters = new ArrayList();
        String clause;
        // Clause for applying Control SQL (For Enquiry)
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(home);
        // getMandatoryCriteriaItems always returns at least the ORG_ID and status items, so this
        // null or empty branch is only defensive.
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            clause = null;
        } else {
            // Mandatory criteria are bound first, so their parameters precede the search
            // parameters in feedBackParameters; the placeholder order in the final SQL must match
            // this list order.
            clause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        // Clause for applying the search clause (For Enquiry)
        String preloadedClause;
        // In generic mode the search criteria are ORed for a wide search, but the mandatory clause
        // is still ANDed on top, so ORG_ID, status and access limits always apply.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        // connecting mandatory and preloaded clause for wide search
        clause = SQLUtility.connectClausesWithAnds(new String[]{clause, preloadedClause});

        ApplicationHomeVariable appHomeVar = new ApplicationHomeVariable(home);
        // The access-control SQL is resolved against app code "SON", not the home's own code.
        appHomeVar.setHomeAppCode("SON");

        String sql = SQLUtility.toSQL(Somas.class, null, clause);
        // Without user-chosen ordering, results default to ascending docId so the load order stays
        // stable.
        sql += super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems());
        // Access control wraps the statement after ORDER BY has been appended, so it receives the
        // complete SQL.
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, appHomeVar);

        // Preparing Query
        super.local = false;
        super.preparedStatementSQL = sql;
        // The array is taken before the list is cleared, so it keeps every bind value.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * The returned list is built fresh on every call. Its order is ORG_ID, status,
     * customer-category control, then location, and bind values follow that order.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome home) {
        List<CriteriaItem> criteriaItems = new ArrayList();
        String organizationId = home.getOrgId();
        String userId = home.getUserId();

        //  ORG_ID selection Clause (Mandatory)
        CriteriaItem criteriaItem = new CriteriaItem("ORG_ID = ?");
        criteriaItem.addValue(organizationId);
        criteriaItems.add(criteriaItem);

        // Status Flag Condition
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        // statusFlg uses the field-name form typed as Character, while ORG_ID above is raw SQL
        // with its own placeholder.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        // With TRNINACTIVDOC set to "Y", documents with status 'F' are listed as well as 'E'; any
        // other value, including null, keeps only 'E'.
        if ("Y".equals(trninactivdocSetting)) {
            criteriaItem.setKeyWord(" IN ");
            criteriaItem.addValue(new Character('E'));
            criteriaItem.addValue(new Character('F'));
        } else {
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(new Character('E'));
        }
        criteriaItems.add(criteriaItem);

        // The admin check runs after the org and status items are added, so admins still get both
        // restrictions.
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);

        // If user is not an admin, his specific access rights will be enforced.
        if (isAdmin) {
            return criteriaItems;
        }

        // USER_CONTROL_CUSTOMER_CAT
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(home), "SOMAS");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            // The control clause arrives with a leading "AND "; only the first occurrence is
            // stripped so it can stand as its own criteria item joined by toClauseWithAnds.
            criteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        // LOC_ID Access Condition
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // With DOCLOCCONT set to "Y", only documents at locations assigned to the user in
        // EP_USER_LOC are loaded.
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            // The user id is bound here, after any values already added by the earlier mandatory
            // items.
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }

        return criteriaItems;
    }

    /**
     * Creates new instance of SomasDBT with specified block.
     * @param block the block this thread loads data for
     */
    public SomasDBT(Block block) {
        super(block);
    }    
}
