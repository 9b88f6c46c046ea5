/*
 * Builds the loader query for TrnMatirFromWomat rows offered by the transfer action. setup finds
 * the application home and the destination bean from the transfer action context and returns early
 * if either is absent. Mandatory filters on organisation, status, bulk flag and, when present, the
 * destination's document and record keys are ANDed with the preloaded criteria. The SQL text,
 * ordering and parameters are stored on the inherited fields.
 */
package com.solrolin.app.matirn;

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

public class TrnMatirFromWomatDBT extends DatabaseBufferingThread {

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Returning here leaves preparedStatementSQL unset, so no query is built until both the
        // application home and the destination bean exist.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List feedBackParameters = new ArrayList();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        // A null list means building the mandatory filters failed, and setup then leaves the
        // statement unset so no query is prepared.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String clauseMandatory;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // Mandatory values are appended to feedBackParameters first and preloaded values
            // after, matching the order of the two clauses joined below. Clearing the list
            // afterwards drops the items, which are not used again.
            clauseMandatory = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            clauseMandatory = null;
        }
        String clausePreLoaded = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{clauseMandatory, clausePreLoaded});
        super.local = false;
        // Without caller order items, rows are sorted by docDate then matNo, each with a true
        // direction flag.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause) +
                ((super.getOrderItems().length == 0) ?
                SQLUtility.toOrderBy(new String[]{PROPERTY_DOC_DATE, PROPERTY_MAT_NO}, new boolean[]{true, true}) :
                SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Builds the filters every query must carry. Organisation, status and bulk flag are raw SQL
     * fragments whose values fill their ? placeholders; status and bulk flag are bound as the
     * strings "E" and "N". The docId and recKey filters follow only when the destination bean has
     * a woDocId or woRecKey. Any exception makes the method return null, which aborts setup.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            // ---- STATUS_FLG --> "E" ---- //
            CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
            statusCriteriaItem.addValue("E");
            criteriaItems.add(statusCriteriaItem);
            // ---- BULK_FLG --> "N" ---- //
            CriteriaItem bulkFlgCriteriaItem = new CriteriaItem("BULK_FLG = ? ");
            bulkFlgCriteriaItem.addValue("N");
            criteriaItems.add(bulkFlgCriteriaItem);
            // -- docId -> destination woDocId --//
            String woDocId = BeanUtils.getProperty(destinationBean, PROPERTY_WO_DOC_ID);
            if (woDocId != null && woDocId.length() != 0) {
                CriteriaItem woDocIdCriteriaItem = new CriteriaItem(PROPERTY_DOC_ID, String.class);
                woDocIdCriteriaItem.setKeyWord("=");
                woDocIdCriteriaItem.setValue(woDocId);
                criteriaItems.add(woDocIdCriteriaItem);
            }
            // -- recKey -> destination woRecKey --//
            String woRecKeyString = BeanUtils.getProperty(destinationBean, PROPERTY_WO_REC_KEY);
            // An empty or null string gives no recKey filter, while a string such as "1024"
            // becomes an equality filter on recKey 1024. A non-numeric value throws
            // NumberFormatException, which the catch below turns into a null result.
            BigDecimal woRecKey = (woRecKeyString == null || woRecKeyString.length() == 0) ? null : new BigDecimal(woRecKeyString);
            if (woRecKey != null) {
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
    private static final Log LOG = LogFactory.getLog(TrnMatirFromWomatDBT.class);
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_MAT_NO = "matNo";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_WO_DOC_ID = "woDocId";
    private static final String PROPERTY_WO_REC_KEY = "woRecKey";

    public TrnMatirFromWomatDBT(Block block) {
        super(block);
    }
}
