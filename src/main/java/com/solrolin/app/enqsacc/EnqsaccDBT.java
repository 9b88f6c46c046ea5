package com.solrolin.app.enqsacc;

import com.bririren.beans.Enqsacc;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the query for the Enqsacc block from the mandatory criteria of ENQSACC and the user's
 * criteria.
 */
public class EnqsaccDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        String mandatoryClause, preloadedClause, conditionSQL;
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Generic mode joins the user's criteria with OR; the mandatory clause is still joined
        // with AND in front of them.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems();
        // Parameters are collected in clause order, mandatory first, to match the placeholders.
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            // This clears the list ENQSACC built, which is why ENQSACC returns a new list on each
            // call.
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }
        // A null genericMode is treated the same as false, so the user's criteria are joined with
        // AND.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        conditionSQL = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // The statement and its parameters must be set together here, because the placeholders in
        // conditionSQL line up with feedBackParameters by position.
        super.local = false;
        // With no user ordering, rows are sorted by docDate descending, docId, recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(Enqsacc.class, null, conditionSQL) + (
                super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, true, true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies into a new array, so clearing the list afterwards leaves the bound
        // parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems() {
        for (ValueContext valueContext : super.getValueContexts()) {
            // The first ENQSACC context found gives them; without one no mandatory restriction
            // applies.
            if (valueContext instanceof ENQSACC) {
                return ((ENQSACC) valueContext).getMandatoryCriteriaItems();
            }
        }
        return null;
    }

    public EnqsaccDBT(Block block) {
        super(block);
    }
}
