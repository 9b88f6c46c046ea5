/*
 * Builds the prepared SQL and bind values for a buffered read of InvtrnpmasView rows. setup joins
 * fixed criteria from getMandatoryCriteriaItems (organization, status flag, and a store limit for
 * non-admin users) with the block's own criteria. The result is left in the inherited
 * preparedStatementSQL and preparedStatementParameters fields.
 */
package com.solrolin.app.invtrni;

import com.bririren.beans.InvtrnpmasView;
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

public class InvtrnpmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // The flag comes from the enquiry context, with false as the fallback; only a non-null
        // true switches the block's criteria to OR joining.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // With no application home there is no org or user to filter on, so the statement fields
        // are left untouched.
        if (applicationHome == null) {
            return;
        }
        // This one list gathers the bind values of both clauses in placeholder order and becomes
        // the parameter array for the SQL.
        final List<Object> feedBackParameters = new ArrayList<>();

        // calculate mandatory condition
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // The mandatory clause is built first, so its values (org id, status characters, then
            // the user id for non-admins) lead the parameter list, as its placeholders lead the
            // WHERE clause.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }

        String preloadedClause;
        // Generic mode lets a row match on any one block criterion, but the mandatory clause is
        // still ANDed on.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        // connect the mandatory and preloaded clauses together
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = false;

        // Rows are ordered by docId unless the block supplies its own order items.
        super.preparedStatementSQL =
                SQLUtility.toSQL(InvtrnpmasView.class, null, whereClause) +
                        (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[] {})
                                : SQLUtility.toOrderBy(super.getOrderItems()));

        // The values are copied into an array before the list is cleared, so the stored parameters
        // stay intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Builds a new list on each call. Example: with TRNINACTIVDOC set to "Y" and a non-admin user,
     * three items result, binding orgId, 'E', 'F' and userId in that order.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();

//        Check ORG_ID
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);

//        Check TRNINACTIVDOC
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        // Only the exact value "Y" admits status F alongside E; any other value, including null,
        // keeps status E alone.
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
        // Other users only see rows whose STORE_ID1 is a store of a location linked to them in
        // EP_USER_LOC.
        if (!isAdmin) {
//        Check if userId is allowed to access storeId
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("(STORE_ID1 IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN " +
                    "(SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ?)))");
            storeIdCriteriaItem.addValue(userId);
            criteriaItems.add(storeIdCriteriaItem);
        }
        return criteriaItems;
    }

    public InvtrnpmasDBT(Block block) {
        super(block);
    }
}
