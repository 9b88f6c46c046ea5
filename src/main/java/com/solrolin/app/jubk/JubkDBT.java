/*
 * Loads Jubk rows for the enquiry block. setup builds the prepared SQL and its parameters from the
 * block's template class, the site criterion taken from the JUBK value context, and the chosen
 * order items.
 */
package com.solrolin.app.jubk;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class JubkDBT extends DatabaseBufferingThread {

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems();
        String sqlJoiner;
        // Without a JUBK context the joiner stays null, so no site restriction is added.
        if ((mandatoryCriteriaItems == null) || mandatoryCriteriaItems.isEmpty()) {
            sqlJoiner = null;
        } else {
            // The site value collected in feedBackParameters becomes the prepared statement's
            // parameters.
            sqlJoiner = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        local = false;
        // When the user picks no order, rows are ordered by recKey.
        preparedStatementSQL = SQLUtility.toSQL(getEffectiveTemplateClass(), null, sqlJoiner) + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[]{true}) : SQLUtility.toOrderBy(getOrderItems()));
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns the criteria from the first JUBK among the value contexts, or null if none is
     * present.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems() {
        ValueContext[] valueContexts = getValueContexts();
        for (ValueContext valueContext : valueContexts) {
            if (valueContext instanceof JUBK) {
                return ((JUBK) valueContext).getMandatoryCriteriaItems();
            }
        }
        return null;
    }

    public JubkDBT(Block block) {
        super(block);
    }
}
