/*
 * Builds the prepared SQL and its bound parameters for loading StkqtyPick rows into the block.
 * Mandatory criteria from a GENPICKLIST value context are ANDed with the block's own criteria. The
 * block's criteria are joined with OR in generic mode and with AND otherwise. Parameters are
 * gathered into one list while each clause is built, mandatory ones first. A fixed default
 * ordering applies when the block has no order items.
 */
package com.solrolin.app.genpicklist;

import com.bririren.beans.StkqtyPick;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class StkqtyPickDBT extends DatabaseBufferingThread {

    public StkqtyPickDBT(Block block) {
        super(block);
    }

    public void setup() {
        // A missing or null genericMode value counts as non-generic, so the criteria are joined
        // with AND.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems();
        String mandatoryClause = null;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // Mandatory parameters are added first, ahead of those from the block's criteria.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause = null;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        // mandatoryClause stays null when no GENPICKLIST context or no mandatory criteria exist.
        final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQL(StkqtyPick.class, null, combinedClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"srcDocDate", "srcDocId", "srcLineNo", "srcLineRecKey"}, new boolean[]{false, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameters are copied to an array before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns the criteria of the first GENPICKLIST value context, or null when there is none.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems() {
        ValueContext[] valueContexts = super.getValueContexts();
        for (ValueContext valueContext : valueContexts) {
            if (valueContext instanceof GENPICKLIST) {
                return ((GENPICKLIST) valueContext).getMandatoryCriteriaItems();
            }
        }
        return null;
    }
}
