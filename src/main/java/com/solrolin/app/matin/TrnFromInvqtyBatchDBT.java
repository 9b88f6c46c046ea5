/*
 * Prepares, without running it, a query for inventory rows of the stock and store on the
 * destination line that have open quantity and at least one batch or serial field set. setup
 * combines a fixed mandatory clause from getMandatoryCriteriaItems with the superclass's criteria
 * items. It collects the bind values for both in placeholder order and stores the SQL and
 * parameters in inherited fields. When no order items are given, rows are ordered by inDate, then
 * the four batch ids, then srnId.
 */
package com.solrolin.app.matin;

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

    /**
     * Builds the SQL and the bind parameters without running them. With no application home or
     * destination document, or when the mandatory criteria cannot be built, the fields stay unset.
     */
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        Object destinationLineBean = super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // destinationLineBean is not checked here. If it is null, reading its properties throws
        // inside getMandatoryCriteriaItems, which then returns null, and the fields stay unset.
        if (applicationHome == null || destinationBean == null) {
            return;
        } else {
            // Bind values are appended as each clause is rendered, mandatory ones first, so their
            // order matches the order of the ? placeholders in the combined clause.
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationLineBean);
            if (mandatoryCriteriaItems == null) {
                return;
            }
            String mandatoryClause;
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else {
                mandatoryClause = null;
            }
            // Rendered after the mandatory clause, so its parameters follow the mandatory ones in
            // feedBackParameters.
            String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
            super.local = false;
            // The default six-column ordering is used only when the superclass has no order items.
            // Any order items given replace it entirely rather than adding to it.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_IN_DATE, PROPERTY_BATCH_ID1, PROPERTY_BATCH_ID2, PROPERTY_BATCH_ID3, PROPERTY_BATCH_ID4, PROPERTY_SRN_ID}, new boolean[]{true, true, true, true, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // toArray makes a new array before the list is cleared, so clearing does not empty the
            // stored parameters.
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * Returns null on any error. The caller then leaves the SQL and parameters unset.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationLineBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            // The organisation comes from the application home, while stock and store come from
            // the destination line, so the list is tied to the line being filled.
            String orgId = applicationHome.getOrgId();
            String stkId = BeanUtils.getProperty(destinationLineBean, PROPERTY_STK_ID);
            CriteriaItem stkIdCriteriaItem = new CriteriaItem("STK_ID = ? ");
            stkIdCriteriaItem.addValue(stkId);
            criteriaItems.add(stkIdCriteriaItem);
            String storeId = BeanUtils.getProperty(destinationLineBean, PROPERTY_STORE_ID);
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID = ? ");
            storeIdCriteriaItem.addValue(storeId);
            criteriaItems.add(storeIdCriteriaItem);
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            CriteriaItem openQtyCriteriaItem = new CriteriaItem("OPEN_QTY > ? ");
            openQtyCriteriaItem.addValue(BigDecimal.ZERO);
            criteriaItems.add(openQtyCriteriaItem);
            // NVL turns a null column into '*', so a row passes if any one of the five columns
            // holds a value other than '*'. For instance, BATCH_ID1 null with SRN_ID 'S1' passes,
            // while all five null or '*' fails. This item binds no value.
            CriteriaItem batchCriteriaItem = new CriteriaItem(
                    "(NVL(BATCH_ID1, '*') != '*' OR NVL(BATCH_ID2, '*') != '*' OR NVL(BATCH_ID3, '*') != '*' OR NVL(BATCH_ID4, '*') != '*' OR NVL(SRN_ID, '*') != '*')");
            criteriaItems.add(batchCriteriaItem);
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    private static final Log LOG = LogFactory.getLog(TrnFromInvqtyBatchDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STORE_ID = "storeId";
    /**
     * These six property names make up the default ordering in setup.
     */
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
