/*
 * Prepares the query that loads source rows for a transfer into WORPTN. setup reads the
 * application home and the transfer action's destination bean, then joins fixed organisation,
 * location and hours criteria with the user's criteria using AND. It stores the resulting SQL and
 * its bound parameters on the base thread.
 */
package com.solrolin.app.worptn;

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

public class TrnWorptFromWorptaDBT extends DatabaseBufferingThread {

    /**
     * If the application home or the destination bean is missing, or the mandatory criteria fail,
     * the method returns early and the preparedStatement fields are left untouched. The
     * destination bean is only checked for null.
     */
    @Override
    public void setup() {
        ApplicationHome appHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        if (appHome == null || destinationBean == null) {
            return;
        }
        // Collects the values for "?" placeholders in clause order: the mandatory values come
        // first, then the user criteria values, matching the SQL text built below.
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(appHome, destinationBean);
        // If building the mandatory criteria failed, the result is null, and no SQL is prepared.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String sql1 = null;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            sql1 = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String sql2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String sql = SQLUtility.connectClausesWithAnds(new String[]{sql1, sql2});
        super.local = false;
        // When no order items are set, ordering falls back to actionDate with flag true. Otherwise
        // the given order items are used.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, sql) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_ACTION_DATE}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns three raw-SQL criteria: ORG_ID = ? bound to the home's organisation id, LOC_ID = ?
     * bound to its location id, and HRS_USED IS NOT NULL with no value. Any Throwable is logged
     * and turned into null.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome appHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = appHome.getOrgId();
            String locId = appHome.getLocId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID = ? ");
            locIdCriteriaItem.addValue(locId);
            criteriaItems.add(locIdCriteriaItem);
            CriteriaItem addCriteriaItem = new CriteriaItem("HRS_USED IS NOT NULL");
            criteriaItems.add(addCriteriaItem);

            return criteriaItems;
        } catch (Throwable ex) {
            LOG.error("error getting mandatory criteria items", ex);
            return null;
        }
    }
    private static final Log LOG = LogFactory.getLog(TrnWorptFromWorptaDBT.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_ACTION_DATE = "actionDate";

    public TrnWorptFromWorptaDBT(Block block) {
        super(block);
    }
}
