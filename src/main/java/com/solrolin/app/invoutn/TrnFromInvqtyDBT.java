/*
 * Builds the lookup of stock quantity rows for a transfer's destination store. setup requires the
 * application home and the destination bean. getMandatoryCriteriaItems limits rows to the home
 * org, the header's storeId and an open quantity above zero. It also adds the user's stock
 * reference category clause for STKMAS when one is returned. These conditions are ANDed ahead of
 * the block's criteria, and stkId is the default sort.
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

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromInvqtyDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(TrnFromInvqtyDBT.class);
    
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STORE_ID = "storeId";
    
    public TrnFromInvqtyDBT(Block tableBlock) {
        super(tableBlock);
    }
    
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        
        if (applicationHome != null && destinationBean != null) {
            String feedbackSQL = null;
            List<Object> feedbackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItemList = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            // Null comes back when reading storeId throws; no SQL is then prepared, so nothing is
            // listed without org, store or access limits.
            if (mandatoryCriteriaItemList == null) {
                return;
            }

            String mandatoryClause = null;

            // Only the org and store items bind values, since the zero and the access clause are
            // plain SQL. feedbackParameters therefore holds orgId and storeId first, then the
            // preloaded values.
            if (mandatoryCriteriaItemList != null && (!mandatoryCriteriaItemList.isEmpty())) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItemList.toArray(new CriteriaItem[0]), feedbackParameters);
                mandatoryCriteriaItemList.clear();
            }
            String clause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedbackParameters);
            clause = SQLUtility.connectClausesWithAnds(new String[] {
                mandatoryClause,
                clause
            });
            super.local = false;
            feedbackSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause);
            // A caller's order items replace the stkId default entirely.
            final String orderBy = (super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] {PROPERTY_STK_ID}, new boolean[] {true}) : SQLUtility.toOrderBy(super.getOrderItems());
            feedbackSQL = feedbackSQL + orderBy;
            super.preparedStatementSQL = feedbackSQL;
            super.preparedStatementParameters = feedbackParameters.toArray();
            feedbackParameters.clear();
        }
    }
    
    /**
     * storeId is read before any item is built, so a failing read on the destination bean aborts
     * before anything is added. The items then follow in the order org, store, open quantity and
     * access clause.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {    
            /**
             * Create an List for holding CriteriaItem(s).
             */
            List<CriteriaItem> criteriaItemLList = new ArrayList<CriteriaItem>();

            String orgId = applicationHome.getOrgId();
            
            // BeanUtils returns the store as a String, and that String is what gets bound.
            String storeId = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID);
            
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItemLList.add(orgIdCriteriaItem);

            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID = ? ");
            storeIdCriteriaItem.addValue(storeId);
            criteriaItemLList.add(storeIdCriteriaItem);
            
            // The zero is written into the SQL text, so this item adds no bound value.
            CriteriaItem openQtyCriteriaItem = new CriteriaItem("OPEN_QTY > 0 ");
            criteriaItemLList.add(openQtyCriteriaItem);
            
            //Deal with stock reference category access control.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "STKMAS");

            // The access clause is used as raw SQL with no values bound, and a null or empty
            // result adds no condition.
            if ((stkRefCatAccessControlClause != null) && (stkRefCatAccessControlClause.length() > 0)) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                criteriaItemLList.add(stkRefCatAccessControlCriteriaItem);
            }    
            return criteriaItemLList;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
