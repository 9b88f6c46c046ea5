/*
 * Builds the prepared query that lists batch-tracked inventory quantity rows for one transfer
 * line. setup fetches the application home and the destination header and line beans from the
 * transfer-action context. It then builds fixed criteria from the line's stock and store plus the
 * session organisation, and ANDs them with the thread's own criteria. The result is stored as SQL
 * and parameters on the superclass. If the context values are missing or a bean property read
 * fails, nothing is prepared.
 */
package com.solrolin.app.samplein;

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

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        // Only destinationBean is null-checked. A null destinationLineBean makes
        // BeanUtils.getProperty throw inside the helper, which then returns null.
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        final Object destinationLineBean = super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if ((applicationHome != null) && (destinationBean != null)) {
            final List<Object> feedBackParameters = new ArrayList<>();
            final List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationLineBean);
            // A null list means the helper failed and already logged it, so setup leaves the
            // statement unprepared.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            final String mandatoryClause;
            if ((mandatoryCriteriaItems != null) && !mandatoryCriteriaItems.isEmpty()) {
                // Values for each "?" are appended to feedBackParameters in clause order. Because
                // the mandatory clause is built before the preloaded one, the parameters are
                // stkId, storeId, orgId, 0 and then any preloaded values, matching the combined
                // clause from left to right.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else {
                mandatoryClause = null;
            }
            final String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            final String combinedClause = SQLUtility.connectClausesWithAnds(new String[] { mandatoryClause, preloadedClause });
            super.local = false;
            // With no caller-chosen order, rows sort by inDate, then batchId1 to batchId4, then
            // srnId, with every flag set to true.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                    + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{PROPERTY_IN_DATE, PROPERTY_BATCH_ID1, PROPERTY_BATCH_ID2, PROPERTY_BATCH_ID3, PROPERTY_BATCH_ID4, PROPERTY_SRN_ID}, new boolean[]{true, true, true, true, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // The parameters are copied into an array before the working list is cleared.
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }


    /**
     * Returns null rather than throwing if a bean property cannot be read; the caller then
     * prepares no query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationLineBean) {
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            // Org Id
            final String orgId = applicationHome.getOrgId();            
            // Stock Id
            final String stkId = BeanUtils.getProperty(destinationLineBean, PROPERTY_STK_ID);
            // The stock and store values come from the line bean, not the header, so each transfer
            // line queries its own stock and store.
            final CriteriaItem stkIdCriteriaItem = new CriteriaItem("STK_ID = ? ");
            stkIdCriteriaItem.addValue(stkId);
            criteriaItems.add(stkIdCriteriaItem);
            // Store Id
            final String storeId = BeanUtils.getProperty(destinationLineBean, PROPERTY_STORE_ID);
            final CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID = ? ");
            storeIdCriteriaItem.addValue(storeId);
            criteriaItems.add(storeIdCriteriaItem);
            // Org Id
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            // Open Qty > 0

            final CriteriaItem openQtyCriteriaItem = new CriteriaItem("OPEN_QTY > ? ");
            // Only rows with an open quantity strictly above zero qualify.
            openQtyCriteriaItem.addValue(BigDecimal.ZERO);
            criteriaItems.add(openQtyCriteriaItem);

            // Lots Available
            final CriteriaItem batchCriteriaItem = new CriteriaItem("(NVL(BATCH_ID1, '*') != '*' OR NVL(BATCH_ID2, '*') != '*' OR NVL(BATCH_ID3, '*') != '*' OR NVL(BATCH_ID4, '*') != '*' OR NVL(SRN_ID, '*') != '*')");
            criteriaItems.add(batchCriteriaItem);
            
            // return
            return criteriaItems;
        } catch (Throwable throwable) {
            // Catching Throwable also traps Errors, so any failure becomes a logged null rather
            // than propagating out of setup.
            TrnFromInvqtyBatchDBT.LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }


    private static final Log LOG = LogFactory.getLog(TrnFromInvqtyBatchDBT.class);

    /**
     * These property names are used both to read bean values and to build the default ORDER BY.
     */
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STORE_ID = "storeId";    
    private static final String PROPERTY_IN_DATE = "inDate";
    private static final String PROPERTY_BATCH_ID1 = "batchId1";
    private static final String PROPERTY_BATCH_ID2 = "batchId2";
    private static final String PROPERTY_BATCH_ID3 = "batchId3";
    private static final String PROPERTY_BATCH_ID4 = "batchId4";
    private static final String PROPERTY_SRN_ID = "srnId";
    
    public TrnFromInvqtyBatchDBT(Block block) {
        super(block);
    }

}
