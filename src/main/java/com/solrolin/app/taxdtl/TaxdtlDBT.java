/*
 * Prepares the remote load query for Taxdtl rows when the framework calls setup. Criteria stored
 * in the context under mandatoryCriteriaItems form one AND clause, and the block's own criteria
 * form a second clause; the two are then joined with AND. Parameter values go into one list in
 * clause order, so the placeholders and values line up.
 */
package com.solrolin.app.taxdtl;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Taxdtl;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the SQL and parameters that load the tax detail rows: the application's
 * mandatory criteria (its organisation), then the user's criteria.
 */
public class TaxdtlDBT extends DatabaseBufferingThread {

    private static final String REC_KEY = "recKey";

    @Override
    @SuppressWarnings("unchecked")
    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<Object> feedBackParameters = new ArrayList<Object>();

        String mandatoryClause = null;
        Object mandatoryCriteriaItems = super.findValue("mandatoryCriteriaItems");
        // Anything that is not a non-empty list leaves the mandatory clause null.
        if (mandatoryCriteriaItems instanceof List && !((List<CriteriaItem>) mandatoryCriteriaItems).isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(((List<CriteriaItem>) mandatoryCriteriaItems).toArray(new CriteriaItem[0]), feedBackParameters);
        }

        String preloadedClause;
        // In generic mode the block's criteria are joined with OR, so a row matching any one of
        // them is loaded; otherwise every criterion must hold.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = false;
        // When no order items are chosen, the rows come back sorted by recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(Taxdtl.class, null, whereClause) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the values into a new array, so clearing the list afterwards leaves the
        // statement parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public TaxdtlDBT(Block block) {
        super(block);
    }
}
