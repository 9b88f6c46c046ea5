/*
 * Prepares the SQL and bind values for a buffered read of InvtrnrmasView rows. setup puts the
 * fixed criteria from getMandatoryCriteriaItems at the front of the WHERE clause and appends the
 * block's criteria. Those block criteria are ORed in the enquiry's generic mode and ANDed
 * otherwise. The statement and parameters are written into inherited fields for the base class to
 * use.
 */
package com.solrolin.app.invtrni;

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

public class InvtrnrmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // A missing genericMode value falls back to false, so the block's criteria are ANDed.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // Returning early leaves preparedStatementSQL and its parameters unset when no application
        // home can be found.
        if (applicationHome == null) {
            return;
        }
        // Shared by both clause builders so each bind value lands at the index of its placeholder.
        final List<Object> feedBackParameters = new ArrayList<>();

        // calculate mandatory condition
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // Run before the preloaded clause so the org, status and user values sit first in the
            // parameters, matching their clause's lead position.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }

        String preloadedClause;
        // In generic mode any single block criterion suffices, yet the org, status and store
        // limits still apply through the AND join.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        // connect the mandatory and preloaded clauses together
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = false;

        // Falls back to ordering by docId when the block has no order items.
        super.preparedStatementSQL =
                SQLUtility.toSQL(InvtrnrmasView.class, null, whereClause) +
                        (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[] {})
                                : SQLUtility.toOrderBy(super.getOrderItems()));

        // The values are turned into an array first, so clearing the list afterwards does not
        // empty the stored parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Example: an admin user with TRNINACTIVDOC not set to "Y" gets two items, binding orgId and
     * 'E' only.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<>();
        String orgId = applicationHome.getOrgId();
        applicationHome.getLocId();
        String userId = applicationHome.getUserId();

//        Check ORG_ID
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);

//        Check TRNINACTIVDOC
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        // Status F is included only when the setting equals "Y" exactly; null or any other value
        // gives a plain equality on E.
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
        // Non-admin users are limited to stores mapped, via STOREMAS_LOC, to locations assigned to
        // them in EP_USER_LOC.
        if (!isAdmin) {
//        Check if userId is allowed to access storeId
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("(STORE_ID1 IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN " +
                    "(SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ?)))");
            storeIdCriteriaItem.addValue(userId);
            criteriaItems.add(storeIdCriteriaItem);
        }
        return criteriaItems;
    }

    public InvtrnrmasDBT(Block block) {
        super(block);
    }
}
