/*
 * Builds the prepared SQL and its parameters for loading work-in-progress material rows into a
 * transfer. setup reads the application home and the destination bean from the transfer context
 * and gathers mandatory criteria from them. It joins those criteria with the block's own criteria
 * and stores the statement text, ordering and parameters in superclass fields. If either lookup
 * comes back null or the criteria builder fails, setup returns early and leaves those fields
 * unset. All parameters go into one list in clause order, so the placeholders and values line up.
 */
package com.solrolin.app.matrrn;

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

public class TrnMatrFromWipDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnMatrFromWipDBT.class);
    private static final String PROPERTY_WO_DOC_ID = "woDocId";
    private static final String PROPERTY_WOMAT_MAT_NO = "womatMatNo";
    private static final String PROPERTY_WO_REC_KEY = "woRecKey";

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if ((applicationHome == null) || (destinationBean == null)) {
            return;
        }
        // Both toClauseWithAnds calls below write into this list, so the mandatory values come
        // first and the preloaded ones second, matching the order in which the two clauses are
        // joined.
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String mandatoryCondition = null;
        if ((mandatoryCriteriaItems != null) && (!(mandatoryCriteriaItems.isEmpty()))) {
            mandatoryCondition = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            // The list can be cleared because its values are already in feedBackParameters.
            mandatoryCriteriaItems.clear();
        }
        String preloadedCondition = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        // A null mandatory clause, when the criteria lookup came back empty, is passed
        // through to connectClausesWithAnds along with the preloaded clause.
        String condition = SQLUtility.connectClausesWithAnds(new String[]{mandatoryCondition, preloadedCondition});
        super.local = false;
        // With no order items, rows sort by woDocId then womatMatNo, both with the flag true;
        // otherwise the block's order items are used as given.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, condition) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(
                        new String[]{PROPERTY_WO_DOC_ID, PROPERTY_WOMAT_MAT_NO},
                        new boolean[]{true, true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameters are copied into an array before the working list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Always restricts rows to the session organisation and to rows that have a work order. A
     * filter on the destination's work order id or record key is added only when that value is
     * non-empty. Any failure is logged and null is returned, and setup then prepares no query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            
            CriteriaItem wodocidCriteriaItem = new CriteriaItem("WO_DOC_ID IS NOT NULL");
            criteriaItems.add(wodocidCriteriaItem);
            
            String docId = BeanUtils.getProperty(destinationBean, PROPERTY_WO_DOC_ID);
            // BeanUtils returns the property as a string, so an empty value counts as absent, just
            // like null.
            if (docId != null && docId.length() != 0) {
                CriteriaItem docIdCriteriaItem = new CriteriaItem(PROPERTY_WO_DOC_ID, String.class);
                docIdCriteriaItem.setKeyWord("=");
                docIdCriteriaItem.setValue(docId);
                criteriaItems.add(docIdCriteriaItem);
            }
            
            String woRecKeyString = BeanUtils.getProperty(destinationBean, PROPERTY_WO_REC_KEY);
            // A value such as "12" becomes BigDecimal 12 and adds an equality filter. A
            // non-numeric string throws NumberFormatException, which the catch turns into a null
            // result, so setup prepares no query.
            BigDecimal woRecKey = woRecKeyString == null || woRecKeyString.length() == 0 ? null : new BigDecimal(woRecKeyString);
            if(woRecKey != null)
            {
                CriteriaItem woRecKeyCriteriaItem = new CriteriaItem(PROPERTY_WO_REC_KEY, BigDecimal.class);
                woRecKeyCriteriaItem.setKeyWord("=");                
                woRecKeyCriteriaItem.setValue(woRecKey);
                criteriaItems.add(woRecKeyCriteriaItem);
            }
                  
            return criteriaItems;            
            
            
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    public TrnMatrFromWipDBT(Block block) {
        super(block);
    }
}
