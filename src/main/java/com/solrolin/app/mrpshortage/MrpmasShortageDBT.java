/*
 * Builds the prepared statement that loads MrpmasShortage rows. setup() reads the enquiry's
 * generic-mode flag and turns any mandatory criteria from the context into a clause. It turns the
 * block's criteria into a second clause and joins the two with AND. It adds an order by and hands
 * the SQL and the collected parameters to the inherited fields.
 */
package com.solrolin.app.mrpshortage;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.beans.MrpmasShortage;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the SQL and parameters that load the MRP shortage rows: the application's
 * mandatory criteria (answered by the application), then the user's criteria.
 */
public class MrpmasShortageDBT extends DatabaseBufferingThread {

    @Override
    @SuppressWarnings("unchecked")
    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<Object> feedBackParameters = new ArrayList<Object>();

        String mandatoryClause = null;
        Object mandatoryCriteriaItems = super.findValue("mandatoryCriteriaItems");
        // A missing, non-List or empty value leaves mandatoryClause null, so the WHERE then holds
        // only the user's criteria.
        if (mandatoryCriteriaItems instanceof List && !((List<CriteriaItem>) mandatoryCriteriaItems).isEmpty()) {
            // This runs before the user clause is built so that its parameter values sit first in
            // the shared list, in the same order as the clauses.
            mandatoryClause = SQLUtility.toClauseWithAnds(((List<CriteriaItem>) mandatoryCriteriaItems).toArray(new CriteriaItem[0]), feedBackParameters);
        }

        String preloadedClause;
        // Generic mode joins the user's criteria with OR, so any one match is enough. Otherwise
        // they are joined with AND and every one must match.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = false;
        // When the user set no order, stkId is the sort key.
        super.preparedStatementSQL = SQLUtility.toSQL(MrpmasShortage.class, null, whereClause) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"stkId"}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public MrpmasShortageDBT(Block block) {
        super(block);
    }
}
