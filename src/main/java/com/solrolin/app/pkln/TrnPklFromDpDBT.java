/*
 * Builds, in setup, the parameterized query that loads rows for a transfer, stopping without
 * setting any SQL when ApplicationHome or the transfer action's destination bean is missing.
 * Mandatory criteria are joined by AND with the block's preloaded criteria, with both clauses
 * appending their bound values to one list, mandatory first, and the SQL, ORDER BY and parameters
 * are stored in superclass fields.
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

public class TrnPklFromDpDBT extends DatabaseBufferingThread {

    public void setup() {
        ApplicationHome ah = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        Object destinationLineBean = super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (ah == null || destinationBean == null) {
            return;
        }

        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(ah, destinationLineBean);
        // A null list means building the mandatory items threw, so setup returns with no SQL
        // rather than querying without the org filter.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String mandatoryClause = null;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);

        // A null mandatory clause, which happens when there are no mandatory items, is passed
        // along so only the preloaded criteria apply.
        String finalClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = false;
        // With no configured order items, rows are ordered by pluId with the flag true; otherwise
        // the configured order items are used.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, finalClause) +
                (super.getOrderItems().length == 0 ? 
                SQLUtility.toOrderBy(new String[]{PROPERTY_PLU_ID}, new boolean[]{true}):
                SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies into a new array, so clearing the list afterwards leaves the stored
        // parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns ORG_ID bound to the current org id, plus a raw condition with no value. Example:
     * STK_QTY 10 with PACKLIST_QTY null passes as 10 - 0 > 0; 10 with 10 is excluded. Any
     * Throwable is logged and null returned.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome ah, Object destinationLineBean) {
        try {
            List<CriteriaItem> result = new ArrayList<CriteriaItem>();
            String orgId = ah.getOrgId();
            CriteriaItem orgIdMustbeTheSame = new CriteriaItem("ORG_ID = ? ");
            orgIdMustbeTheSame.addValue(orgId);
            result.add(orgIdMustbeTheSame);
            
            // only lines with quantity still left to pack
            CriteriaItem add = new CriteriaItem("STK_QTY - NVL(PACKLIST_QTY, 0) > 0");
            result.add(add);
            
            return result;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
    private final static Log LOG = LogFactory.getLog(TrnPklFromDpDBT.class);
    private static final String PROPERTY_PLU_ID = "pluId";

    public TrnPklFromDpDBT(Block block) {
        super(block);
    }
}
