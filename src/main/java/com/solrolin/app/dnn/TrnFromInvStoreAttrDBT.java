/*
 * Prepares the query that lists stock held at the destination store for a transfer. Rows are
 * limited to the signed-in org, the destination bean's storeId, positive quantity and the user's
 * stock category access. setup takes these fixed conditions from getMandatoryCriteriaItems and
 * joins them with AND ahead of the block's own criteria, using one shared parameter list. It
 * stores the SQL and parameters in inherited fields, sorting by stkId unless the block gives an
 * order.
 */
package com.solrolin.app.dnn;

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

public class TrnFromInvStoreAttrDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnFromInvStoreAttrDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";
    /**
     * The store comes from the destination bean's storeId property.
     */
    private static final String PROPERTY_STORE_ID1 = "storeId";

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without a home or a destination bean, setup returns and leaves the inherited SQL and
        // parameters as they were.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        String mandatoryClause;
        // A null list, returned when building failed, is handled the same as an empty one:
        // mandatoryClause stays null and the clause comes from the block's criteria alone.
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            // Bound values are collected as orgId, the store id, then the block criteria's values;
            // the quantity and access-control conditions add none.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // With no block order items, rows sort by stkId with flag true; otherwise the block's
        // order items replace that default.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_STK_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // translate Collection to Array
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Builds org, store and quantity conditions, plus access control when the lookup returns text.
     * Any Throwable is logged and turned into null.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            String storeId1 = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID1);
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID = ? ");
            storeIdCriteriaItem.addValue(storeId1);
            criteriaItems.add(storeIdCriteriaItem);
            // only stock with positive quantity
            CriteriaItem qtyCriteriaItem = new CriteriaItem("STK_QTY > 0");
            criteriaItems.add(qtyCriteriaItem);
            // Raw SQL with no bound values, added only when non-null and non-empty.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "STKMAS");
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

    public TrnFromInvStoreAttrDBT(Block block) {
        super(block);
    }

}
