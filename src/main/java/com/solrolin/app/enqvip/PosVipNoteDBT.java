/*
 * Loads the notes of one VIP. setup finds the first vipId criterion with a non-null value, copies
 * that value into a fresh String equality test, and passes it alone to SQLUtility, which builds
 * the select and fills the parameter list; the order clause is appended after it.
 */
package com.solrolin.app.enqvip;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.PosVipNote;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes of the selected VIP: matched by the VIP's vipId.
 */
public class PosVipNoteDBT extends DatabaseBufferingThread {

    /**
     * Used both to pick the user's criterion and as the matched column.
     */
    private static final String VIP_ID = "vipId"; //entity field
    private static final String REC_KEY = "recKey"; //entity field

    public PosVipNoteDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // With no vipId criterion the query stays NEVER_TRUE and returns nothing.
        CriteriaItem detailCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // A null-valued vipId criterion is passed over; any other field's criterion never
            // reaches the query.
            if (VIP_ID.equals(criteriaItem.getFieldName()) && criteriaItem.getValue() != null) {
                CriteriaItem vipIdCriteriaItem = new CriteriaItem(VIP_ID, String.class);
                vipIdCriteriaItem.setKeyWord("=");
                vipIdCriteriaItem.setValue(criteriaItem.getValue());
                detailCriteriaItem = vipIdCriteriaItem;
                break;
            }
        }
        super.local = false;
        // Default order is recKey descending; any user order items take its place entirely.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(PosVipNote.class, null, new CriteriaItem[]{detailCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{false}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The array is a copy, so the following clear does not empty the bound parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
