/*
 * Builds the query for a transfer that lists stock batch quantity records for the item on the
 * destination line and the store on the destination header. setup reads the application home and
 * both beans from the transfer action context. It then asks getMandatoryCriteriaItems for fixed
 * filters and joins them with any criteria already set on the thread. The resulting SQL and its
 * values go into the inherited prepared-statement fields; if the home or header bean is absent, or
 * the filters cannot be built, setup returns without setting them.
 */
package com.solrolin.app.invtrnin;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromInvqtyBatchDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnFromInvqtyBatchDBT.class);
    
    /**
     * stkId is read from the line bean and storeId1 from the header bean; the remaining names form
     * the default sort used when the thread has no order items.
     */
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STORE_ID1 = "storeId1";
    private static final String PROPERTY_IN_DATE = "inDate";
    private static final String PROPERTY_BATCH_ID1 = "batchId1";
    private static final String PROPERTY_BATCH_ID2 = "batchId2";
    private static final String PROPERTY_BATCH_ID3 = "batchId3";
    private static final String PROPERTY_BATCH_ID4 = "batchId4";
    private static final String PROPERTY_SRN_ID = "srnId";
    
    public TrnFromInvqtyBatchDBT(Block block) {
        super(block);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // The line bean is left out of the null check below; if it is null, reading stkId from it
        // in getMandatoryCriteriaItems throws, which that method's catch turns into a null list.
        Object destinationLineBean = super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome != null && destinationBean != null) {
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean, destinationLineBean);
            String mandatoryClause;
            // A null list means building the criteria failed and was logged; no SQL is then
            // prepared, so nothing is queried.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            if (mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = null;
            } else {
                // Both clause builders get the same parameter list, mandatory items first, and the
                // two clauses are joined in that same order, so the collected values follow the
                // order of the ? markers. The mandatory list is cleared once its items are
                // rendered.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }
            String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
            super.local = false;
            // Order items already on the thread replace the default sort. With none, rows are
            // ordered by inDate, then batchId1 to batchId4, then srnId, each with the flag true.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) + 
                    (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(
                    new String[]{PROPERTY_IN_DATE, PROPERTY_BATCH_ID1, PROPERTY_BATCH_ID2, PROPERTY_BATCH_ID3, PROPERTY_BATCH_ID4, PROPERTY_SRN_ID}, 
                    new boolean[]{true, true, true, true, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        } else {
            // Without an application home or header bean, the statement fields are left as they
            // were.
            return;
        }
    }
    
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean, Object destinationLineBean) {
        try {
        
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            
            String orgId = applicationHome.getOrgId();
            String stkId = BeanUtils.getProperty(destinationLineBean, PROPERTY_STK_ID);
            // Each raw-SQL item carries its own value, added in the same order as its ? markers.
            CriteriaItem stkIdCriteriaItem = new CriteriaItem("STK_ID = ? ");
            stkIdCriteriaItem.addValue(stkId);
            criteriaItems.add(stkIdCriteriaItem);
            
            String storeId1 = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID1);
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID = ? ");
            storeIdCriteriaItem.addValue(storeId1);
            criteriaItems.add(storeIdCriteriaItem);
            
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            
            // Only rows whose open quantity is above zero are listed.
            CriteriaItem openQtyCriteriaItem = new CriteriaItem("OPEN_QTY > ? ");
            openQtyCriteriaItem.addValue(BigDecimal.ZERO);
            criteriaItems.add(openQtyCriteriaItem);
            
            // NVL treats a null column as '*', so a row passes if any batch column or SRN_ID holds
            // something other than '*'. For example, BATCH_ID1 to BATCH_ID4 null with SRN_ID 'X'
            // passes, while a row with all five null or '*' is excluded. This item has no marker,
            // so no value is added.
            CriteriaItem batchCriteriaItem = new CriteriaItem("(NVL(BATCH_ID1, '*') != '*' OR NVL(BATCH_ID2, '*') != '*' OR NVL(BATCH_ID3, '*') != '*' OR NVL(BATCH_ID4, '*') != '*' OR NVL(SRN_ID, '*') != '*')");
            criteriaItems.add(batchCriteriaItem);
            
            return criteriaItems;
            
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
    
}
