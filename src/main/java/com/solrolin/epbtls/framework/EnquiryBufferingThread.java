/*
 * Builds the prepared SQL of an enquiry's buffering thread in setup. It combines the value
 * context's mandatory criteria, the user's criteria and an order into the statement text and one
 * parameter array. Subclasses supply only the default order, through the constructor.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffering thread of an enquiry's main block: the rows of the block's class that pass the
 * application's "mandatoryCriteriaItems" (its value context) and the user's criteria (joined with
 * OR in the enquiry's generic mode, else with AND), in the given default order unless the user
 * orders them.
 */
public abstract class EnquiryBufferingThread extends DatabaseBufferingThread {

    private static final String VALUE_ID_MANDATORY_CRITERIA_ITEMS = "mandatoryCriteriaItems";
    private final String[] defaultOrderFieldNames;
    private final boolean[] defaultOrderAscendings;

    @Override
    public void setup() {
        // One list collects the parameters of both clauses in order, mandatory first, so they line
        // up with the placeholders in the joined WHERE clause.
        final List<Object> parameters = new ArrayList<Object>();
        String mandatoryClause = null;
        final Object mandatoryCriteriaItems = super.findValue(VALUE_ID_MANDATORY_CRITERIA_ITEMS);
        // Only a non-empty List counts. A missing value or any other type adds no mandatory
        // clause.
        if (mandatoryCriteriaItems instanceof List && !((List) mandatoryCriteriaItems).isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(((List<CriteriaItem>) mandatoryCriteriaItems).toArray(new CriteriaItem[0]), parameters);
        }
        // A null or false generic mode joins the user's criteria with AND.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        final String criteriaClause = genericMode != null && genericMode.booleanValue()
                ? SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters)
                : SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        final String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, criteriaClause});
        super.local = false;
        // The default order applies only when the user has set no order items.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(defaultOrderFieldNames, defaultOrderAscendings) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray makes a new array, so clearing the list afterwards leaves the statement
        // parameters intact.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    protected EnquiryBufferingThread(Block block, String[] defaultOrderFieldNames, boolean[] defaultOrderAscendings) {
        super(block);
        // The default order arrays are kept as given and used in pairs by name and direction.
        this.defaultOrderFieldNames = defaultOrderFieldNames;
        this.defaultOrderAscendings = defaultOrderAscendings;
    }
}
