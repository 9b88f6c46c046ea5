/*
 * Builds the prepared SQL and its parameters for loading stock-quantity rows for a stock take.
 * setup reads the application home and the transfer's destination bean, then builds mandatory
 * criteria for the organisation and the destination's store. It joins those with the block's
 * preloaded criteria and writes the ordered SQL and the parameter array into the inherited fields.
 * If either input is missing, or the store cannot be read from the destination, setup returns
 * early and leaves those fields untouched.
 */
package com.solrolin.app.invtaken;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the stock quantities of the store being counted (the destination's storeId) in the current
 * organisation, the source of a stock take's lines.
 */
public class TrnInvtakeFromInvqtyDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnInvtakeFromInvqtyDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STORE_ID = "storeId";

    public TrnInvtakeFromInvqtyDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without an application home or a destination bean no SQL is prepared.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        // A null result means reading storeId failed, and the error has already been logged, so no
        // query is prepared.
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String mandatoryClause = null;
        // Mandatory parameters go first, matching the order of the joined clauses.
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        // Preloaded values are appended to the same list after the mandatory ones, so the
        // parameters line up with the placeholders: the org id, then the store id, then each
        // preloaded value.
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // Without order items from the block, rows are sorted by stkId ascending; otherwise the
        // block's own ordering is used.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_STK_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray builds a new array, so clearing the list on the next line does not empty the
        // stored parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * The criteria that always apply; null when reading the destination fails.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        // The order of the items matters: ORG_ID comes before STORE_ID, and the parameters are
        // bound in that order.
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(applicationHome.getOrgId());
            criteriaItems.add(orgIdCriteriaItem);

            // BeanUtils returns the property as a String; a missing property throws and is caught
            // below, and a null value becomes a null parameter, which an SQL "= ?" comparison
            // never matches.
            String storeId = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID);
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID = ? ");
            storeIdCriteriaItem.addValue(storeId);
            criteriaItems.add(storeIdCriteriaItem);

            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
