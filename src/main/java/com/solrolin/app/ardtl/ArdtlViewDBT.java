/*
 * Sets up the ArdtlView query the same way the APDTL view does, but reads its mandatory criteria
 * from the ARDTL among the value contexts. The AND of both clauses and the gathered bind values
 * end up in preparedStatementSQL and preparedStatementParameters.
 */
package com.solrolin.app.ardtl;

import com.bririren.beans.ArdtlView;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the query of the ArdtlView block: the mandatory criteria of the owning ARDTL (org and
 * account type) ANDed with the criteria the user entered.
 */
public class ArdtlViewDBT extends DatabaseBufferingThread {

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems();
        String mandatoryClause = null;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // feedBackParameters collects values as the clauses are built, so the mandatory clause
            // goes first, matching its place ahead of criteriaClause in the join.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String criteriaClause = SQLUtility.toClauseWithAnds(getCriteriaItems(), feedBackParameters);
        local = false;
        // The order docDate, then recKey, is used only when the user chose none.
        preparedStatementSQL = SQLUtility.toSQL(ArdtlView.class, null, SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, criteriaClause}))
                + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docDate", "recKey"}, new boolean[]{}) : SQLUtility.toOrderBy(getOrderItems()));
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns the mandatory criteria of the first ARDTL found, or null when there is none, leaving
     * the user's criteria alone in the where clause.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems() {
        for (ValueContext valueContext : getValueContexts()) {
            if (valueContext instanceof ARDTL) {
                return ((ARDTL) valueContext).getMandatoryCriteriaItems();
            }
        }
        return null;
    }

    public ArdtlViewDBT(Block block) {
        super(block);
    }
}
