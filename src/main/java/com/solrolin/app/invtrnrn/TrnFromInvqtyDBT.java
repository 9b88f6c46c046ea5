/*
 * Builds the parameterised query that loads open-quantity rows for a transfer, limited to the
 * current organisation, the destination bean's storeId1 and a positive OPEN_QTY. setup finds the
 * application home and the transfer action's destinationBean, and skips all work if either is
 * absent. It renders the fixed criteria from getMandatoryCriteriaItems and then the block's
 * preloaded criteria into a single AND clause. Both calls append placeholder values to one shared
 * list, and setup hands the SQL and those values to the inherited DatabaseBufferingThread fields.
 */
package com.solrolin.app.invtrnrn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromInvqtyDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnFromInvqtyDBT.class);
    
    /**
     * Default sort property, used only when the block has no order items of its own.
     */
    private static final String PROPERTY_STK_ID = "stkId";
    /**
     * Destination bean property whose value fixes the store filter.
     */
    private static final String PROPERTY_STORE_ID1 = "storeId1";

    public TrnFromInvqtyDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn(
                "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        
        // Without both lookups nothing is assigned, so the inherited statement fields keep
        // whatever they held before.
        if (applicationHome != null && destinationBean != null) {
            // Initate a list to store the feedback parameter values
            List<Object> feedBackParameters = new ArrayList<Object>();
            String mandatoryClause;
            String preloadedClause;
            
            // Get mandatory criteria items
            List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            
            // A null list means the mandatory items failed and were logged; no query is prepared
            // then.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                // Rendering the mandatory items first puts organisation and store values at the
                // front of the parameter list, matching their place in the joined clause.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[] {}), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else {
                mandatoryClause = null;
            }
            
            // Get preloaded criteria items
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            
            // Combine clauses and pass the statement and parameters to the super class of DatabaseBufferingThread
            String combinedClause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, preloadedClause});
            super.local = false;
            // An empty order list makes stkId the sole sort key; a non-empty one replaces it
            // entirely.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                    + (super.getOrderItems().length == 0
                    ? SQLUtility.toOrderBy(new String[] {PROPERTY_STK_ID}, new boolean[] {true})
                    : SQLUtility.toOrderBy(super.getOrderItems()));
            // Example: orgId "O1", storeId1 "S2" and no preloaded values give parameters [O1, S2];
            // OPEN_QTY > 0 carries no placeholder.
            super.preparedStatementParameters = feedBackParameters.toArray();
            
            // Clear feedback parameters
            feedBackParameters.clear();
        }
    }
    
    /**
     * Gives the organisation, store and open-quantity criteria in that order, or null when any
     * step throws.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String str;
            
            // (1) Org Id
            String orgId = applicationHome.getOrgId();
            str = "ORG_ID = ? ";
            CriteriaItem orgIdCriteriaItem = new CriteriaItem(str);
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            
            // (2) Store
            String storeId1 = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID1);
            // The store value is the string form of storeId1 that BeanUtils returns; reading a
            // property the bean lacks throws into the catch.
            str = "STORE_ID = ? ";
            CriteriaItem storeIdCriteriaItem = new CriteriaItem(str);
            storeIdCriteriaItem.addValue(storeId1);
            criteriaItems.add(storeIdCriteriaItem);
            
            // (3) Qty
                // Only records with a positive open quantity are fetched
            str = "OPEN_QTY > 0 ";
            CriteriaItem qtyCriteriaItem = new CriteriaItem(str);
            criteriaItems.add(qtyCriteriaItem);
            
            // Return
            return criteriaItems;
        } catch (Throwable t) {
            // Logging and returning null lets setup abandon the query instead of propagating the
            // error.
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
}
