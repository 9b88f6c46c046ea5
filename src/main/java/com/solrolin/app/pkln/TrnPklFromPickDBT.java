/*
 * Prepares the query that buffers source rows for a transfer into a packing-list document. setup
 * reads the application home and destination bean from the transfer-action context and stops
 * without preparing SQL when either is missing. Otherwise it ANDs a fixed org and remaining-stock
 * filter with the block's own criteria. It stores the SQL and its bind values in the inherited
 * preparedStatementSQL and preparedStatementParameters fields. Rows come back ordered by pluId
 * ascending unless the block supplies its own order items.
 */
package com.solrolin.app.pkln;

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

public class TrnPklFromPickDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnPklFromPickDBT.class);
    /**
     * Default sort property, used only when the block has no order items.
     */
    private static final String PROPERTY_PLU_ID = "pluId";

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        Object destinationLineBean = super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }

        // One list collects the bind values of both clauses, so the mandatory values go in first,
        // followed by the preloaded ones; this matches the order of the placeholders in the
        // combined clause.
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationLineBean);
        if (mandatoryCriteriaItems == null) {
            return;
        }

        String mandatoryClause = null;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            // The mandatory items are not used again once their SQL and values have been taken.
            mandatoryCriteriaItems.clear();
        }
        
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
       
        // The mandatory clause must stay first in this array, because its values were appended
        // first; swapping the order would bind the org id to the wrong placeholder.
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = (destinationBean == null);
        // For example, with no order items the SQL ends in an ORDER BY on pluId ascending; with
        // order items, those decide the order alone and pluId is not added.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_PLU_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray copies the values into a new array, so clearing the list afterwards leaves the
        // stored parameters intact.
        feedBackParameters.clear();
    }

    /**
     * Returns the org filter and the remaining-quantity filter, or null if building them throws,
     * in which case setup prepares no query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationLineBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = null;

            // The placeholder is bound to the org id of the current application home.
            orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);

            // Keeps only rows with stock still to pack; a NULL PACKLIST_QTY counts as 0, so
            // STK_QTY 5 with PACKLIST_QTY 5 is dropped, while 5 with NULL is kept.
            CriteriaItem addCriteriaItem = new CriteriaItem("STK_QTY - NVL(PACKLIST_QTY, 0) > 0");
            criteriaItems.add(addCriteriaItem);
            
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    /**
     * The block passed here supplies the template class, criteria items and order items that setup
     * reads.
     */
    public TrnPklFromPickDBT(Block block) {
        super(block);
    }
}
