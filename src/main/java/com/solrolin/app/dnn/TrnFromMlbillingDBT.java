/*
 * Builds the query for a transfer source that loads billing rows. In setup it renders a fixed
 * filter on organisation, status "E" and completion, joins it with AND to the criteria the block
 * already holds, and stores the SQL and its positional parameters on the inherited fields. The
 * parameters are gathered into one list in the order the clauses are rendered, so the first three
 * bound values are the org id, "E" and "Y". If no application home or destination bean is found,
 * nothing is set.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the open billing records of the organisation (status E, not completed) for a transfer
 * into the destination document, joined with the criteria the user entered.
 */
public class TrnFromMlbillingDBT extends DatabaseBufferingThread {

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // The destination bean is not read anywhere else in this method; it only decides whether
        // the query is built at all.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
        orgIdCriteriaItem.addValue(applicationHome.getOrgId());
        CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
        statusCriteriaItem.addValue("E");
        // A null completion flag counts as not completed. A bare COMPLETE_FLG <> ? would drop
        // those rows, because in SQL a comparison with NULL is never true.
        CriteriaItem completeCriteriaItem = new CriteriaItem("(COMPLETE_FLG IS NULL OR COMPLETE_FLG <> ?)");
        completeCriteriaItem.addValue("Y");
        String mandatoryWhereClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{orgIdCriteriaItem, statusCriteriaItem, completeCriteriaItem}, feedBackParameters);
        // This runs after the mandatory clause, so the user's values follow the org id, "E" and
        // "Y" in feedBackParameters, in the same order as the placeholders in the joined where
        // clause.
        String whereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryWhereClause, whereClause});
        super.local = false;
        // The default sort, docId then recKey, both ascending, is used only when the block has no
        // order items of its own.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_ID, REC_KEY}, new boolean[]{true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the values into a new array, so clearing the list leaves the
        // stored parameters intact.
        feedBackParameters.clear();
    }

    private static final String DOC_ID = "docId";
    private static final String REC_KEY = "recKey";

    public TrnFromMlbillingDBT(Block block) {
        super(block);
    }
}
