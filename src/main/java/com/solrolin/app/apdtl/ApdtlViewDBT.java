/*
 * Sets up the ApdtlView query before the block loads. setup finds the APDTL among the value
 * contexts and turns its mandatory criteria and the user's criteria into clauses. It joins those
 * clauses with AND and stores the SQL and its bind values in preparedStatementSQL and
 * preparedStatementParameters.
 */
package com.solrolin.app.apdtl;

import com.bririren.beans.ApdtlView;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the query of the ApdtlView block: the mandatory criteria of the owning APDTL (org and
 * account type) ANDed with the criteria the user entered.
 */
public class ApdtlViewDBT extends DatabaseBufferingThread {

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems();
        String mandatoryClause = null;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // Both clause builds share feedBackParameters, which becomes the statement's
            // parameters. Building the mandatory clause first keeps its values ahead of the
            // criteria values, the order in which the two clauses are joined.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String criteriaClause = SQLUtility.toClauseWithAnds(getCriteriaItems(), feedBackParameters);
        local = false;
        // With no order items from the user, rows are ordered by docDate, then recKey.
        preparedStatementSQL = SQLUtility.toSQL(ApdtlView.class, null, SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, criteriaClause}))
                + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docDate", "recKey"}, new boolean[]{}) : SQLUtility.toOrderBy(getOrderItems()));
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * The first APDTL wins; with none, null is returned and only the user's criteria limit the
     * query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems() {
        for (ValueContext valueContext : getValueContexts()) {
            if (valueContext instanceof APDTL) {
                return ((APDTL) valueContext).getMandatoryCriteriaItems();
            }
        }
        return null;
    }

    public ApdtlViewDBT(Block block) {
        super(block);
    }
}
