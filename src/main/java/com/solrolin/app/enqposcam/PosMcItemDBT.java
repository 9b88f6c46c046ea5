/*
 * Loads the item rows that belong to one master record. setup scans the incoming criteria for the
 * master's recKey and turns its value into a masRecKey equality filter. It then builds the
 * prepared SQL and its bind values, with a default ordering on recKey when no order items are
 * given.
 */
package com.solrolin.app.enqposcam;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.PosMcItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PosMcItemDBT extends DatabaseBufferingThread {

    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // If no recKey criterion arrives, CriteriaItem.NEVER_TRUE stays as the only filter in the
        // query.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                // Only the first recKey criterion is used; any later ones are ignored.
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(PosMcItem.class, null,
            new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
            + (super.getOrderItems().length == 0
            ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{true})
            : SQLUtility.toOrderBy(super.getOrderItems()));
        // The bind values are those toSQLWithAnds collected while building the SQL, kept in the
        // same order.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public PosMcItemDBT(Block block) {
        super(block);
    }
}
