/*
 * Prepares the query for Sbookingmas rows. setup reads genericMode from the enquiry context and
 * gets the application home; without a home it returns and sets no SQL. It builds an ORG_ID clause
 * from the home and joins it with the block's criteria. The SQL and parameters are then stored for
 * the buffering superclass, with parameters in clause order.
 */
package com.solrolin.app.invtrnp;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sbookingmas;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffering thread that loads the booking masters offered for copying, limited to the session's
 * organisation; the status filter comes with the copy action's preloaded criteria.
 */
public class SbookingmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // genericMode may be absent. Null is treated as false below, so the criteria are then
        // joined with AND.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        final ApplicationHome applicationHome = super.findApplicationHome();
        if (applicationHome == null) {
            return;
        }
        final List<Object> feedBackParameters = new ArrayList<Object>();

        // The organisation clause is built first so its value leads feedBackParameters.
        final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(applicationHome.getOrgId());
        final String mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{orgIdCriteriaItem}, feedBackParameters);
        final String preloadedClause;
        // In generic mode a row passes when it matches any one of the block's criteria. The
        // combined result is still ANDed with the organisation clause.
        if (genericMode != null && genericMode.booleanValue()) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        final String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // With no order items the rows sort by docId.
        super.preparedStatementSQL = SQLUtility.toSQL(Sbookingmas.class, null, clause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Holds the organisation id first and then the block's criterion values, matching the
        // order of the clauses joined above.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public SbookingmasDBT(Block feedbackReceiver) {
        super(feedbackReceiver);
    }
}
