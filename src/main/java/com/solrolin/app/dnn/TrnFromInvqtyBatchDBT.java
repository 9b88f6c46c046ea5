/*
 * Prepares the query that lists stock rows carrying batch information for one item at one store,
 * for a transfer line. setup reads both the destination header bean and the destination line bean.
 * getMandatoryCriteriaItems turns the line's stkId, the header's storeId and the org into
 * conditions, and adds an open-quantity test and a batch-presence test. These are joined with AND
 * ahead of the block's own criteria and share one parameter list. Rows sort by inDate, then the
 * four batch ids and srnId, unless the block gives its own order.
 */
package com.solrolin.app.dnn;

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
    
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STORE_ID1 = "storeId";
    /**
     * inDate, the four batch ids and srnId together form the default sort key in setup.
     */
    private static final String PROPERTY_IN_DATE = "inDate";
    private static final String PROPERTY_BATCH_ID1 = "batchId1";
    private static final String PROPERTY_BATCH_ID2 = "batchId2";
    private static final String PROPERTY_BATCH_ID3 = "batchId3";
    private static final String PROPERTY_BATCH_ID4 = "batchId4";
    private static final String PROPERTY_SRN_ID = "srnId";
    
    public TrnFromInvqtyBatchDBT(Block tableBlock) {
        super(tableBlock);
    }
    
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // The line bean supplies stkId; it is not null-checked here, so a failure in the property
        // read is caught below and no SQL is prepared.
        Object destinationLineBean = super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        
        // Only the home and the header bean are checked; without them setup leaves the inherited
        // SQL and parameters untouched.
        if (applicationHome != null && destinationBean != null) {
            String feedbackSQL = null;
            List<Object> feedbackParameters = new ArrayList<Object>();
            /*
            Include batch control.
             */
            List<CriteriaItem> mandatoryCriteriaItemList = this.getMandatoryCriteriaItems(applicationHome, destinationBean, destinationLineBean);
            if (mandatoryCriteriaItemList == null) {
                return;
            }

            String mandatoryClause = null;

            // A null list means the property reads failed; no SQL is prepared in that case.
            if (mandatoryCriteriaItemList != null && (!mandatoryCriteriaItemList.isEmpty())) {
                // Values are collected as stkId, storeId, orgId and zero for OPEN_QTY, then the
                // block criteria's values. The batch test adds none, so the values match the
                // placeholder order of the joined clause.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItemList.toArray(new CriteriaItem[0]), feedbackParameters);
                mandatoryCriteriaItemList.clear();
            }
            String clause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedbackParameters);
            clause = SQLUtility.connectClausesWithAnds(new String[] {
                mandatoryClause,
                clause
            });
            super.local = false;
            // The clause is the AND of the mandatory and block clauses; the ORDER BY built next is
            // appended after it.
            feedbackSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause);
            // With no block order items, rows sort by inDate, BATCH_ID1 to BATCH_ID4 and srnId,
            // all with flag true; otherwise the block's items replace this whole list.
            final String orderBy = (super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] {
                        PROPERTY_IN_DATE,
                        PROPERTY_BATCH_ID1,
                        PROPERTY_BATCH_ID2,
                        PROPERTY_BATCH_ID3,
                        PROPERTY_BATCH_ID4,
                        PROPERTY_SRN_ID
                    }, new boolean[] {
                        true,
                        true,
                        true,
                        true,
                        true,
                        true
                    }) : SQLUtility.toOrderBy(super.getOrderItems());
            feedbackSQL = feedbackSQL + orderBy;
            super.preparedStatementSQL = feedbackSQL;
            // toArray copies into a new array, so clearing the list on the next step leaves the
            // stored parameters intact.
            super.preparedStatementParameters = feedbackParameters.toArray();
            feedbackParameters.clear();
        }
    }
    
    /**
     * Builds five conditions from the line's stkId, the header's storeId and the org. A missing
     * property or a null bean makes BeanUtils throw, and every Throwable is logged and returned as
     * null.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean, Object destinationLineBean) {
        try {    
            /**
             * Create an List for holding CriteriaItem(s).
             */
            List<CriteriaItem> criteriaItemLList = new ArrayList<CriteriaItem>();

            String orgId = applicationHome.getOrgId();
            // stkId is read from the line bean, while storeId below is read from the header bean.
            String stkId = BeanUtils.getProperty(destinationLineBean, PROPERTY_STK_ID);
            
            CriteriaItem stkIdCriteriaItem = new CriteriaItem("STK_ID = ? ");
            stkIdCriteriaItem.addValue(stkId);
            criteriaItemLList.add(stkIdCriteriaItem);
            
            String storeId1 = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID1);
            
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID = ? ");
            storeIdCriteriaItem.addValue(storeId1);
            criteriaItemLList.add(storeIdCriteriaItem);

            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItemLList.add(orgIdCriteriaItem);
            
            CriteriaItem openQtyCriteriaItem = new CriteriaItem("OPEN_QTY > ? ");
            // Zero is bound as a BigDecimal, so only rows with OPEN_QTY strictly above zero pass.
            openQtyCriteriaItem.addValue(BigDecimal.ZERO);
            criteriaItemLList.add(openQtyCriteriaItem);
            
            // Keeps rows where at least one of the five columns holds something other than '*'.
            // NVL turns a null into '*', so a row whose five columns are all null or '*' is
            // dropped. For example, BATCH_ID1 null and BATCH_ID2 'B7' give '*' and 'B7', and 'B7'
            // != '*' keeps the row.
            CriteriaItem batchCriteriaItem = new CriteriaItem("(NVL(BATCH_ID1, '*') != '*' "
                    + "OR NVL(BATCH_ID2, '*') != '*' "
                    + "OR NVL(BATCH_ID3, '*') != '*' "
                    + "OR NVL(BATCH_ID4, '*') != '*' "
                    + "OR NVL(SRN_ID, '*') != '*')");
            criteriaItemLList.add(batchCriteriaItem);
            
            return criteriaItemLList;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
