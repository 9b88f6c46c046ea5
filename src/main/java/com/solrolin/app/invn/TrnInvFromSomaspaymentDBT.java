/*
 * Prepares, in setup, the SQL and parameters for this buffering thread. Mandatory criteria built
 * from the application home and the destination bean are joined with AND to the criteria the
 * parent holds, and rows are ordered by docId unless order items were given. If the home, the
 * destination bean or the mandatory criteria are missing, setup returns and leaves the SQL fields
 * untouched.
 */
package com.solrolin.app.invn;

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
 * Loads the sales order payments that can be brought into the invoice: those of the current
 * organisation and of the destination's customer and currency.
 */
public class TrnInvFromSomaspaymentDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnInvFromSomaspaymentDBT.class);
    private static final String DOC_ID = "docId";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_CURR_ID = "currId";

    public TrnInvFromSomaspaymentDBT(Block block) {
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
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        // Without the mandatory criteria no SQL is prepared either.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String mandatoryClause = null;
        // Mandatory parameters go first, matching the order of the joined clauses.
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // The list is passed in so the clause builder can collect each item's values as it
            // writes the clause, keeping the parameters in the same order as the ? placeholders.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            // The list is local to this call, so clearing it only drops references no later code
            // uses.
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // Example: with no order items the statement ends in an ascending order by docId; given
        // order items replace that default entirely.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Copied into an array first, so the clear that follows does not empty the prepared
        // parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * The organisation, customer and currency criteria; null when reading the destination fails.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        // Builds three items in the order organisation, customer, currency, each with one ? and
        // one value. custId and currId are read as strings from the destination bean through
        // BeanUtils.getProperty; a property the bean does not have makes that call throw, which is
        // logged here.
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(applicationHome.getOrgId());
            criteriaItems.add(orgIdCriteriaItem);

            String custId = BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
            // The customer is matched on CUST_ID of the payment rows, not on the ACC_ID used by
            // the ledger loader.
            CriteriaItem custIdCriteriaItem = new CriteriaItem("CUST_ID = ? ");
            custIdCriteriaItem.addValue(custId);
            criteriaItems.add(custIdCriteriaItem);

            String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            CriteriaItem currIdCriteriaItem = new CriteriaItem("CURR_ID = ? ");
            currIdCriteriaItem.addValue(currId);
            criteriaItems.add(currIdCriteriaItem);

            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
