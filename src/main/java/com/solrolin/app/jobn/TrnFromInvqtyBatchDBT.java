/*
 * Prepares the query that a buffering thread runs to list rows for the stock and store held on the
 * current transfer destination line. setup reads the application home and the destination header
 * and line beans from the transfer-action context, and builds fixed criteria from them. It joins
 * those criteria with any already set on the thread and stores the SQL and its bound values in the
 * inherited fields. When the home or header bean is missing, or the fixed criteria cannot be
 * built, setup returns early and leaves those fields unchanged.
 */
package com.solrolin.app.jobn;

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
     * Bean property names: the first two are read from the line bean, and the rest name the
     * default sort columns.
     */
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STORE_ID = "storeId";
    private static final String PROPERTY_IN_DATE = "inDate";
    private static final String PROPERTY_BATCH_ID1 = "batchId1";
    private static final String PROPERTY_BATCH_ID2 = "batchId2";
    private static final String PROPERTY_BATCH_ID3 = "batchId3";
    private static final String PROPERTY_BATCH_ID4 = "batchId4";
    private static final String PROPERTY_SRN_ID = "srnId";

    public void setup() {
        ApplicationHome home = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        Object destinationLineBean = super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (home == null || destinationBean == null) {
            return;
        }

        List<Object> parameters = new ArrayList();
        // The line bean supplies stock and store. If it is null or lacks a property, the lookup
        // throws, null is returned, and no query is prepared.
        List<CriteriaItem> mandatoryItems = this.getMandatoryCriteriaItems(home, destinationLineBean);
        if (mandatoryItems == null) {
            return;
        }

        String mandatoryClause;

        if (mandatoryItems == null || mandatoryItems.isEmpty()) {
            mandatoryClause = null;

        } else {
            // The fixed clause is rendered first so that its values lead the parameter list, which
            // matches its first position in the joined clause below.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryItems.toArray(new CriteriaItem[0]), parameters);
            mandatoryItems.clear();
        }

        // Criteria already set on the thread add their values after the fixed ones, so the values
        // stay in placeholder order.
        String clause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);

        clause = SQLUtility.connectClausesWithAnds(new String[] {
            mandatoryClause,
            clause,});

        super.local = false;
        // With no order items set, rows sort by in date, then the four batch ids, then the serial
        // number, each with a true flag. Any order items that are set replace this default
        // entirely.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(
                        new String[] {PROPERTY_IN_DATE, PROPERTY_BATCH_ID1, PROPERTY_BATCH_ID2, PROPERTY_BATCH_ID3, PROPERTY_BATCH_ID4, PROPERTY_SRN_ID, },
                        new boolean[] {true, true, true, true, true, true, }) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The collected values become the statement's bound parameters in placeholder order, and
        // the working list is then cleared.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    public TrnFromInvqtyBatchDBT(Block block) {
        super(block);
    }

    /**
     * Returns null on any failure, including a missing bean property. The caller then prepares no
     * query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome home, Object bean) {
        try {
            List<CriteriaItem> result = new ArrayList();
            String orgId = home.getOrgId();
            String stkId = BeanUtils.getProperty(bean, PROPERTY_STK_ID);

            // BeanUtils.getProperty returns the value as a string, so stock and store ids are
            // bound as strings.
            CriteriaItem item = new CriteriaItem("STK_ID = ? ");
            item.addValue(stkId);
            result.add(item);

            String storeId = BeanUtils.getProperty(bean, PROPERTY_STORE_ID);

            item = new CriteriaItem("STORE_ID = ? ");
            item.addValue(storeId);
            result.add(item);

            item = new CriteriaItem("ORG_ID = ? ");
            item.addValue(orgId);
            result.add(item);

            // Only rows whose open quantity is above zero are kept, so rows at zero or below are
            // excluded.
            item = new CriteriaItem("OPEN_QTY > ? ");
            item.addValue(BigDecimal.ZERO);
            result.add(item);
            
            // only rows that carry at least one batch or serial number
            item = new CriteriaItem("(NVL(BATCH_ID1, '*') != '*' OR NVL(BATCH_ID2, '*') != '*' OR NVL(BATCH_ID3, '*') != '*' OR NVL(BATCH_ID4, '*') != '*' OR NVL(SRN_ID, '*') != '*')");
            // This item has no placeholder, so it adds no value to the parameter list.
            result.add(item);

            return result;
        } catch (Throwable ex) {
            LOG.error("error getting mandatory criteria items", ex);
            return null;
        }
    }
}
