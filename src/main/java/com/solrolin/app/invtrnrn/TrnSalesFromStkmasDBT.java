/*
 * Builds the parameterised query that loads stock master rows for sales transfers, filtered by
 * organisation, an active status, line type and an optional stock-category access rule. setup
 * needs both the application home and the transfer action's destinationBean, and does nothing if
 * either is missing. The fixed criteria from getMandatoryCriteriaItems are rendered ahead of the
 * block's preloaded criteria into one AND clause. Placeholder values from both are gathered in one
 * list in that order, and setup stores the SQL and values in the inherited statement fields. The
 * destination bean is required here but none of its properties is read.
 */
package com.solrolin.app.invtrnrn;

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

public class TrnSalesFromStkmasDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnSalesFromStkmasDBT.class);
    
    /**
     * Sort property used when the block defines no order items.
     */
    private static final String STK_ID = "stkId";

    public TrnSalesFromStkmasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn(
                "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        
        // If either lookup is null, setup returns without setting the statement SQL or parameters.
        if (applicationHome != null && destinationBean != null) {
            // Initate a list to store the feedback parameter values
            List<Object> feedBackParameters = new ArrayList<Object>();
            String mandatoryClause;
            String preloadedClause;
            
            // Get mandatory criteria items
            List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            
            // A null list from a failed build leaves no statement to run.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            if (!mandatoryCriteriaItems.isEmpty()) {
                // Mandatory values precede the preloaded ones in the list because this call runs
                // first, keeping placeholder order aligned with the joined clause.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[] {}), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else {
                mandatoryClause = null;
            }
            
            // Get preloaded criteria items
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            
            // Combine clauses and pass the statement and parameters to the super class of DatabaseBufferingThread
            String combinedClause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, preloadedClause});
            super.local = false;
            // Ordering falls back to stkId alone unless the block provides its own order items.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                    + (super.getOrderItems().length == 0
                    ? SQLUtility.toOrderBy(new String[] {STK_ID}, new boolean[] {true})
                    : SQLUtility.toOrderBy(super.getOrderItems()));
            // Example: orgId "O1" and no preloaded values give [O1, O1, 'A', 'S', 'N'] before any
            // access-control values, which add none.
            super.preparedStatementParameters = feedBackParameters.toArray();
            
            // Clear feedback parameters
            feedBackParameters.clear();
        }
    }
    
    /**
     * Returns the organisation, status and line-type criteria, plus an access-control item when
     * one applies, or null when anything throws.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String str;
            
            // (1) Org Id
            String orgId = applicationHome.getOrgId();
            // Rows match when ORG_ID is null or empty, equals the current org, or is the
            // MAS_ORG_ID recorded in EP_ORG for it; both placeholders take the same orgId.
            str = "ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)";
            CriteriaItem orgIdCriteriaItem = new CriteriaItem(str);
            orgIdCriteriaItem.addValue(orgId);
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            
            // (2) Status Flag
                // Where the status is active
            str = "STATUS_FLG = ?";
            CriteriaItem statusFlgCriteriaItem = new CriteriaItem(str);
            // Status and line-type values are passed as Character objects, one per placeholder.
            statusFlgCriteriaItem.addValue(new Character('A'));
            criteriaItems.add(statusFlgCriteriaItem);

            // (3) Line Type
                // Only line types S and N
            str = "LINE_TYPE IN (?, ?)";
            CriteriaItem lineTypeCriteriaItem = new CriteriaItem(str);
            lineTypeCriteriaItem.addValue(new Character('S'));
            lineTypeCriteriaItem.addValue(new Character('N'));
            criteriaItems.add(lineTypeCriteriaItem);

            // (4) Stock category control
            String stkRefCatAccessControlClause =
                    UserAccessControl.getStkRefCatClause(applicationHome, "TRN_SALES_FROM_STKMAS");
            // A null or empty clause adds no item, so without an access rule only three criteria
            // are returned; the clause is added as-is with no bound values.
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                criteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }           
           
            // Return
            return criteriaItems;
        } catch (Throwable t) {
            // Any exception, including one from the access-control lookup, is logged and turned
            // into null, which stops setup.
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
}
