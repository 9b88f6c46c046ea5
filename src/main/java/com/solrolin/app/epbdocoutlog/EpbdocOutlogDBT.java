package com.solrolin.app.epbdocoutlog;

import com.bririren.beans.EpbdocOutlog;
import com.bririren.framework.Block;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the query for the EpbdocOutlog block from the user's criteria.
 */
public class EpbdocOutlogDBT extends DatabaseBufferingThread {

    /**
     * Fills the statement text and its bind values from the block's criteria and ordering before
     * the query runs.
     */
    @Override
    public void setup() {
        String conditionSQL;
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Generic mode joins the user's criteria with OR.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        // A missing genericMode value counts as false, so the criteria are joined with AND.
        if (genericMode != null && genericMode) {
            conditionSQL = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            conditionSQL = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        super.local = false;
        // With no user ordering, the newest log rows come first.
        super.preparedStatementSQL = SQLUtility.toSQL(EpbdocOutlog.class, null, conditionSQL) + (
        super.getOrderItems().length == 0
        ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[]{false})
        : SQLUtility.toOrderBy(super.getOrderItems()));
        // The bind values are in the order the clause builder added their placeholders. toArray
        // copies them, so clearing the list afterwards leaves the statement parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public EpbdocOutlogDBT(Block block) {
        super(block);
    }
}
