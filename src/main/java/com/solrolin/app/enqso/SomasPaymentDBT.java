/*
 * Loads the SomasPayment rows that share a master key with one selected SOLINE row. setup takes
 * the first recKey criterion with a non-null value and turns it into a subquery fragment, binding
 * that value to its placeholder. The resulting SQL and parameters go to the base class.
 * CriteriaItem.NEVER_TRUE is used when no recKey criterion has a value.
 */
package com.solrolin.app.enqso;

import com.bririren.pst.entity.SomasPayment;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * The payments of the sales order that the selected line belongs to. The selected line's recKey is the key.
 */
public class SomasPaymentDBT extends DatabaseBufferingThread {

    private static final String REC_KEY = "recKey"; //view field

    public SomasPaymentDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem detailCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // A criterion with a null value does not end the search, and the loop keeps looking
            // for a later recKey.
            if (REC_KEY.equals(criteriaItem.getFieldName()) && criteriaItem.getValue() != null) {
                // The subquery finds the MAS_REC_KEY of the SOLINE row with the given REC_KEY. If
                // row 5001 has MAS_REC_KEY 300, every payment whose MAS_REC_KEY is 300 is
                // returned.
                CriteriaItem lineCriteriaItem = new CriteriaItem("MAS_REC_KEY IN (SELECT MAS_REC_KEY FROM SOLINE WHERE REC_KEY = ?)");
                lineCriteriaItem.addValue(criteriaItem.getValue());
                detailCriteriaItem = lineCriteriaItem;
                break;
            }
        }
        super.local = false;
        // The default ordering uses recKey alone with flag true, and any order items from the
        // block replace it.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(SomasPayment.class, null, new CriteriaItem[]{detailCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
