/*
 * Loads the Enqsochg rows that are tied to one selected line through SOCHGLINE. setup turns the
 * first recKey criterion that has a non-null value into a raw SQL fragment containing a subquery.
 * It binds that value to the subquery's single placeholder and stores the resulting SQL and
 * parameters on the base class. With no usable recKey criterion, CriteriaItem.NEVER_TRUE is used.
 */
package com.solrolin.app.enqso;

import com.bririren.beans.Enqsochg;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * The sales order change lines made on the selected sales order line. The selected line's recKey is the key.
 */
public class EnqsochgDBT extends DatabaseBufferingThread {

    private static final String REC_KEY = "recKey"; //view field

    public EnqsochgDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem detailCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // A recKey criterion with a null value is skipped, and the loop moves on to later
            // criteria instead of stopping.
            if (REC_KEY.equals(criteriaItem.getFieldName()) && criteriaItem.getValue() != null) {
                // This keeps the rows whose REC_KEY appears among SOCHGLINE rows with
                // SRC_LINE_REC_KEY equal to the selected line's key. For example, key 5001 matches
                // every SOCHGLINE entry whose SRC_LINE_REC_KEY is 5001.
                CriteriaItem lineCriteriaItem = new CriteriaItem("REC_KEY IN (SELECT REC_KEY FROM SOCHGLINE WHERE SRC_LINE_REC_KEY = ?)");
                // addValue supplies the value for the fragment's one "?" placeholder, and
                // toSQLWithAnds collects it into feedBackParameters.
                lineCriteriaItem.addValue(criteriaItem.getValue());
                detailCriteriaItem = lineCriteriaItem;
                break;
            }
        }
        super.local = false;
        // Without order items from the block, rows are sorted by docDate descending and then by
        // docId and recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Enqsochg.class, null, new CriteriaItem[]{detailCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docDate", "docId", "recKey"}, new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
