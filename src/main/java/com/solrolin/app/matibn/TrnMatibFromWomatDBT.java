/*
 * Loads rows into a database buffer through one parameterised SELECT; TransferFromWomatAction
 * passes this class to its base as the loader. setup needs both the application home and the
 * transfer action's destinationBean, and prepares nothing without them. It joins fixed conditions
 * on organisation, status 'E' and bulk flag 'N' with the block's criteria, gathering parameters in
 * placeholder order. Rows are ordered by docDate then matNo unless order items are set.
 */
package com.solrolin.app.matibn;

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

public class TrnMatibFromWomatDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        final List<Object> feedBackParameters = new ArrayList<>();
        final String mandatoryWhereClause;
        {
            final List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
            // A null result means building the mandatory items failed. Stopping here keeps the
            // query from running with only the block's criteria.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryWhereClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else {
                // Reached only for an empty list; a null result stops setup before this point.
                mandatoryWhereClause = null;
            }
        }
        // Appends this block's criteria parameters after the mandatory ones in the same list,
        // keeping them aligned with their placeholders.
        final String preloadedWhereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        final String fullWhereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryWhereClause,
                    preloadedWhereClause
                });
        super.local = false;
        // Default ordering is docDate then matNo, both with the flag true; explicit order items
        // replace it.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, fullWhereClause) + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{PROPERTY_DOC_DATE, PROPERTY_MAT_NO}, new boolean[]{true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameters were copied into a new array by toArray, so clearing the list leaves them
        // intact.
        feedBackParameters.clear();
    }

    /**
     * destinationBean is not read here. Only the organisation id varies, while status 'E' and bulk
     * flag 'N' are fixed. Any exception is logged and returns null.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<>();
            final String orgId = applicationHome.getOrgId();
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            final CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
            statusCriteriaItem.addValue("E");
            criteriaItems.add(statusCriteriaItem);
            final CriteriaItem bulkFlgCriteriaItem = new CriteriaItem("BULK_FLG = ? ");
            bulkFlgCriteriaItem.addValue("N");
            criteriaItems.add(bulkFlgCriteriaItem);
            return criteriaItems;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
    private static final Log LOG = LogFactory.getLog(TrnMatibFromWomatDBT.class);
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_MAT_NO = "matNo";

    public TrnMatibFromWomatDBT(Block block) {
        super(block);
    }
}
