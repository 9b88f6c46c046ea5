/*
 * Builds the query that lists stock master records for a sales transfer. setup requires both the
 * application home and the destination bean from the transfer action context, though only the home
 * feeds the filters. getMandatoryCriteriaItems builds organisation, status, line type and
 * access-control filters, which are joined with criteria already on the thread. The SQL and its
 * values land in the inherited prepared-statement fields; setup returns without setting them if
 * the home or bean is absent or the filters fail.
 */
package com.solrolin.app.invtrnin;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.UserAccessControl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Database buffering thread loading stock master records, ordered by stkId by default
 */
public class TrnSalesFromStkmasDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnSalesFromStkmasDBT.class);
    private static final String STK_ID = "stkId";
    
    public TrnSalesFromStkmasDBT(Block block) {
        super(block);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome != null && destinationBean != null) {
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
            String mandatoryClause;
            // A null list means building the criteria failed and was logged; no SQL is prepared
            // then, so nothing is queried.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            if (mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = null;
            } else {
                // Mandatory values are collected before the preloaded ones, in the same order the
                // two clauses are joined, so they follow the ? markers.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }
            String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
            super.local = false;
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) + 
                    (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(
                    new String[]{STK_ID}, 
                    new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        } else {
            // Without an application home or destination bean, the statement fields stay as they
            // were.
            return;
        }
    }
    
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
        
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            
            String orgId = applicationHome.getOrgId();
            
            // The organisation id fills two markers, so it is added twice in order. Rows match
            // when ORG_ID is null or empty, equals the current organisation, or equals the
            // MAS_ORG_ID recorded for it in EP_ORG.
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)");
            orgIdCriteriaItem.addValue(orgId);
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            
            CriteriaItem statusFlgCriteriaItem = new CriteriaItem("STATUS_FLG = ?");
            // Status and line type values are passed as Character objects: status A here, and line
            // type S or N below.
            statusFlgCriteriaItem.addValue(new Character('A'));
            criteriaItems.add(statusFlgCriteriaItem);
            
            CriteriaItem lineTypeCriteriaItem = new CriteriaItem("LINE_TYPE IN (?, ?)");
            lineTypeCriteriaItem.addValue(new Character('S'));
            lineTypeCriteriaItem.addValue(new Character('N'));
            criteriaItems.add(lineTypeCriteriaItem);
            
            // The access-control clause is looked up under the TRN_SALES_FROM_STKMAS key. It is
            // added as a raw item with no values only when it is non-null and non-empty; otherwise
            // no category restriction applies.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "TRN_SALES_FROM_STKMAS");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                criteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
            
            return criteriaItems;
            
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
    
}
