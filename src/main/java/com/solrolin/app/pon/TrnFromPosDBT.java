/*
 * Builds the query a buffering thread runs to list point-of-sale transaction rows that can still
 * be turned into purchase order lines. setup looks up the application home and the transfer
 * action's destination bean. It joins the fixed filters from getMandatoryCriteriaItems and the
 * block's preloaded criteria into one WHERE clause, then stores the SQL and its bound values in
 * the inherited fields. If either lookup is null, or the filters cannot be built, setup returns
 * and leaves those fields untouched.
 */
package com.solrolin.app.pon;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromPosDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(TrnFromPosDBT.class);
    
    /**
     * These property names give the default ordering when the block has no order items; each name
     * is paired by position with a flag in the boolean array given to toOrderBy.
     */
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_LINE_NO = "lineNo";
    private static final String PROPERTY_STK_ID = "stkId";
    public TrnFromPosDBT(Block block) {
        super(block);
    }
    
    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION,false);
        if (applicationHome == null || destinationBean == null){
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        // A null list means the lookup failed and was logged; no SQL is then prepared.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(
                    mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        // Both clause builders receive the same feedBackParameters list, and they run in the order
        // the clauses are joined, so the values line up with the ? placeholders: the ORG_ID value
        // first, then any preloaded criteria values.
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(
                new String[] {mandatoryClause, preloadedClause });
        super.local = false;
        super.preparedStatementSQL = 
                SQLUtility.toSQL(super.getTemplateClass(), null,
                    clause) + 
                (super.getOrderItems().length == 0 ? 
                 SQLUtility.toOrderBy(new String[]{PROPERTY_DOC_DATE, PROPERTY_DOC_ID, PROPERTY_LINE_NO, PROPERTY_STK_ID}, new boolean[]{true, true, true, true}) :
                 SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray returns a new array, so clearing the list next leaves the stored parameters
        // intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns the organisation filter plus a fixed control filter, or null after logging any
     * Throwable raised while building them.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgIdData = applicationHome.getOrgId();
            
            // org_id
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgIdData);
            criteriaItems.add(orgIdCriteriaItem);
            
            // trans type, line type, and not yet transferred to a PO line
            CriteriaItem controlCriteriaItem = new CriteriaItem("TRANS_TYPE IN ('A', 'G') AND LINE_TYPE IN ('S','N') AND NOT EXISTS (SELECT 1 FROM POLINE WHERE SRC_DOC_ID = TRN_FROM_POS.DOC_ID)");
            criteriaItems.add(controlCriteriaItem);
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
        }
        return null;
    }
}
