/*
 * Prepares, without running it, the query that loads work order material lines for a transfer into
 * the destination document. The mandatory clause fixes organisation, STATUS_FLG 'E' and BULK_FLG
 * 'N', and narrows to one work order when the destination header carries woDocId or woRecKey. That
 * clause is joined by AND to the superclass's criteria items, and bind values are gathered in
 * placeholder order. The SQL and parameters go into inherited fields, ordered by docDate then
 * matNo unless order items are given.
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

public class TrnMatiFromWomatDBT extends DatabaseBufferingThread {

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // Unlike the batch loader, only the destination header is needed; the work order filters
        // are read from it.
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        } else {
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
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
            // Appended after the mandatory clause, so parameter order follows placeholder order.
            String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
            super.local = false;
            // The default ordering applies only when there are no order items; any given items
            // replace it.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_DOC_DATE, PROPERTY_MAT_NO}, new boolean[]{true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * Returns null when a property read or number parse fails. The caller then does not set up the
     * query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
            // These are the same status and bulk values that TransferFromWomatAction preloads as
            // statusFlg and bulkFlg.
            statusCriteriaItem.addValue("E");
            criteriaItems.add(statusCriteriaItem);
            CriteriaItem bulkFlgCriteriaItem = new CriteriaItem("BULK_FLG = ? ");
            bulkFlgCriteriaItem.addValue("N");
            criteriaItems.add(bulkFlgCriteriaItem);

            String woDocId = BeanUtils.getProperty(destinationBean, PROPERTY_WO_DOC_ID);
            // A null or empty woDocId adds no filter, so lines of every work order passing the
            // other checks are listed.
            if ((woDocId == null) || (woDocId.length() == 0))
                ;
            else {
                // This item and the recKey one use the property-name form with a keyword and
                // value, unlike the raw SQL fragments above.
                CriteriaItem woDocIdCriteriaItem = new CriteriaItem(PROPERTY_DOC_ID, String.class);
                woDocIdCriteriaItem.setKeyWord("=");
                woDocIdCriteriaItem.setValue(woDocId);
                criteriaItems.add(woDocIdCriteriaItem);
            }

            String woRecKeyValue = BeanUtils.getProperty(destinationBean, PROPERTY_WO_REC_KEY);
            // A woRecKey that is not a number throws here, and the catch returns null, so setup
            // prepares no query.
            BigDecimal woRecKey = woRecKeyValue == null ? null : new BigDecimal(woRecKeyValue);
            // A null woRecKey leaves recKey unfiltered; a value of "1024" becomes the filter
            // recKey = 1024.
            if (woRecKey == null);
            else {
                CriteriaItem woRecKeyCriteriaItem = new CriteriaItem(PROPERTY_REC_KEY, BigDecimal.class);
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

    private static final Log LOG = LogFactory.getLog(TrnMatiFromWomatDBT.class);
    /**
     * docDate and matNo form the default ordering in setup; woDocId and woRecKey are read from the
     * destination header.
     */
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_MAT_NO = "matNo";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_WO_DOC_ID = "woDocId";
    private static final String PROPERTY_WO_REC_KEY = "woRecKey";

    public TrnMatiFromWomatDBT(Block block) {
        super(block);
    }   
}
