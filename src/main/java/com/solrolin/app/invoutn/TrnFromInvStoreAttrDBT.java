/*
 * Builds the SQL and parameters this buffering thread runs to load source rows for a transfer.
 * setup needs both the application home and a destinationBean in the transfer action's context
 * before it does anything. It then joins fixed conditions on organisation, positive stock quantity
 * and stock access with the preloaded criteria, and appends an ordering. If a lookup or the fixed
 * conditions fail, setup returns without setting the statement.
 */
package com.solrolin.app.invoutn;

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

public class TrnFromInvStoreAttrDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnFromInvStoreAttrDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";

    public TrnFromInvStoreAttrDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        
        // One parameter list goes to both clause builders, mandatory first, which is the order in
        // which the two clauses are joined below, so the values line up with the placeholders.
        List<Object> feedBackParameters = new ArrayList<>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        String mandatoryClause;
        
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            // When building the mandatory criteria fails, getMandatoryCriteriaItems returns null
            // and no SQL is prepared, so the thread has nothing to query.
            return;
        }
        
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, preloadedClause});
        super.local = false;
        // Rows are sorted by stkId ascending unless order items are set, in which case those order
        // items are used.
        super.preparedStatementSQL = SQLUtility.toSQL(getTemplateClass(), null, combinedClause)
            + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {PROPERTY_STK_ID}, new boolean[] {true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the values into a new array, so clearing the list afterwards leaves the
        // statement parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    /**
     * Builds the criteria that always apply; returns null if building them fails.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<>();
            
            String orgId = applicationHome.getOrgId();
            // ORG_ID is bound as a parameter, while STK_QTY > 0 and the access clause are literal
            // SQL text with no values.
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            
            CriteriaItem qtyCriteriaItem = new CriteriaItem ("STK_QTY > 0");
            criteriaItems.add(qtyCriteriaItem);
            
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "STKMAS");
            
            // A null or empty access clause adds no condition, leaving just the organisation and
            // quantity filters.
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                criteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
            
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
