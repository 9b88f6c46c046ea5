/*
 * Combines the mandatory criteria from the enclosing FGCOST context with the user's criteria. It
 * then prefixes the generated select and order clause to the buffering thread's statement.
 * Parameters are collected in one list, mandatory values first, so they line up with the
 * placeholders in the joined clause.
 */
package com.solrolin.app.fgcost;

import com.bririren.beans.Stkcost;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the query for the Stkcost block from the mandatory criteria and the user's criteria.
 */
public class StkcostDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        String mandatoryClause, preloadedClause, conditionSQL;
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Null or false means the user's criteria are joined with AND.
        Boolean genericMode = (Boolean)super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems();
        if (mandatoryCriteriaItems!=null && !mandatoryCriteriaItems.isEmpty()) {
            // Its values go into feedBackParameters before the user's, matching the clause order
            // in the final SQL.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0x00]), feedBackParameters);
            // Empties the list it was handed once its clause and values have been taken.
            mandatoryCriteriaItems.clear();
        } else {
            // A null clause is passed on to connectClausesWithAnds with the user's clause.
            mandatoryClause = null;
        }
        if (genericMode!=null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        // Mandatory part first, user part second; for example FGCOST items on valareaId plus a
        // user item on stkId give the mandatory clause, then AND, then the stkId clause.
        conditionSQL = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // With no user ordering, rows are sorted by stkId, then valareaId.
        super.preparedStatementSQL = SQLUtility.toSQL(Stkcost.class, null, conditionSQL) + (
        super.getOrderItems().length==0
        ? SQLUtility.toOrderBy(new String[]{"stkId", "valareaId"}, 
        new boolean[]{true, true}) 
        : SQLUtility.toOrderBy(super.getOrderItems()));
        // Values stay in the order they were added, one per placeholder in the statement.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Searches the block's value contexts instead of keeping a reference to the FGCOST view.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems() {
        ValueContext[] valueContexts = super.getValueContexts();
        for (ValueContext valueContext: valueContexts) {
            // The first FGCOST context found wins. If there is none, no mandatory restriction is
            // applied.
            if (valueContext instanceof FGCOST) {
                return ((FGCOST)valueContext).getMandatoryCriteriaItems();
            }
        }
        return null;
    }

    public StkcostDBT(Block block) {
        super(block);
    }

}
