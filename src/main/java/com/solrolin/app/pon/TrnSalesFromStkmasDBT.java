/*
 * Builds the query a buffering thread uses to list stock master items that can be picked for a
 * sales transfer. setup needs the application home and the transfer action's destination bean;
 * without either, it returns. getMandatoryCriteriaItems supplies filters for organisation, item
 * status, line type and stock category access, and these are joined with the block's preloaded
 * criteria. The SQL and its parameters are stored in the inherited fields, ordered by stock id
 * unless the block gives its own order.
 */
package com.solrolin.app.pon;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.utl.UserAccessControl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnSalesFromStkmasDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(TrnSalesFromStkmasDBT.class);
    
    /**
     * Default sort property, used only when the block has no order items.
     */
    private static final String STK_ID = "stkId";
    
    public TrnSalesFromStkmasDBT(Block block) {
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
        // The mandatory values are collected first so they precede the preloaded ones, matching
        // the joined clause's placeholder order.
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(
                new String[] {mandatoryClause, preloadedClause });
        super.local = false;
        super.preparedStatementSQL = 
                SQLUtility.toSQL(super.getTemplateClass(), null,
                    clause) + 
                (super.getOrderItems().length == 0 ? 
                 SQLUtility.toOrderBy(new String[]{STK_ID}, new boolean[]{true}) :
                 SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Builds organisation, status, line type and access filters in order, or returns null after
     * logging any Throwable.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgIdData = applicationHome.getOrgId();
            String statusClause = BusinessUtility.getPurItemStatus(applicationHome);
            
            // org_id
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)");
            orgIdCriteriaItem.addValue(orgIdData);
            orgIdCriteriaItem.addValue(orgIdData);
            criteriaItems.add(orgIdCriteriaItem);
            
            // The status text is placed directly inside IN (...) and adds no bound values; when it
            // is null or empty, no status filter is applied.
            if (statusClause != null && !statusClause.isEmpty()){
                CriteriaItem statusFlgCriteriaItem = new CriteriaItem("STATUS_FLG IN ("+statusClause+")");
                criteriaItems.add(statusFlgCriteriaItem);
            }
            
            // line_type
            CriteriaItem lineTypeCriteriaItem = new CriteriaItem("LINE_TYPE IN (?, ?, ?)");
            lineTypeCriteriaItem.addValue(new Character('S'));
            lineTypeCriteriaItem.addValue(new Character('N'));
            lineTypeCriteriaItem.addValue(new Character('P'));
            criteriaItems.add(lineTypeCriteriaItem);
            
            // The access clause for this screen is added as-is, with no parameters, and only when
            // it is non-empty.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "TRN_SALES_FROM_STKMAS");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                criteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }   
            
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
        }
        return null;
    }
}
