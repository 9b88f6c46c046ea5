/*
 * Loads the sales lines of one VIP without a vipId column on the lines themselves. setup takes the
 * first vipId criterion with a value and turns it into a raw SQL condition that selects lines
 * whose master record carries that VIP; SQLUtility then builds the select around it and gathers
 * the bound value.
 */
package com.solrolin.app.enqvip;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Posline;

import java.util.ArrayList;
import java.util.List;

/**
 * The sales lines of the selected VIP: the lines of the POS documents that carry its vipId;
 * newest first.
 */
public class PoslineDBT extends DatabaseBufferingThread {

    /**
     * Read only from the user's criteria; the query itself filters on MAS_REC_KEY through the
     * subquery.
     */
    private static final String VIP_ID = "vipId"; //view field

    public PoslineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // With no vipId criterion the query stays NEVER_TRUE and returns nothing.
        CriteriaItem detailCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (VIP_ID.equals(criteriaItem.getFieldName()) && criteriaItem.getValue() != null) {
                // Raw SQL condition: the line's master key must be a POSMAS recKey whose VIP_ID
                // equals the one placeholder.
                CriteriaItem posmasCriteriaItem = new CriteriaItem("MAS_REC_KEY IN (SELECT REC_KEY FROM POSMAS WHERE VIP_ID = ?)");
                // Binds the VIP's value to that single placeholder.
                posmasCriteriaItem.addValue(criteriaItem.getValue());
                detailCriteriaItem = posmasCriteriaItem;
                break;
            }
        }
        super.local = false;
        // Default order is docDate descending, then docId and lineNo ascending, so the newest
        // documents come first with their lines in sequence.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Posline.class, null, new CriteriaItem[]{detailCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docDate", "docId", "lineNo"}, new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
