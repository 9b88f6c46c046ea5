/*
 * Builds the query for the alternative items shown under the selected shortage row. setup() looks
 * for the recKey criterion among the block's criteria. It turns that criterion into a subquery
 * that maps the shortage row's REC_KEY to its STK_ID. Rows are ordered by altStkId unless the user
 * chose an order.
 */
package com.solrolin.app.mrpshortage;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.beans.MrpAlt;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the alternative stock items of the selected shortage row's stock item.
 */
public class MrpAltDBT extends DatabaseBufferingThread {

    private static final String REC_KEY = "recKey";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Without a recKey criterion the query stays NEVER_TRUE and loads no rows.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion counts, and every other criterion is ignored.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The criterion's value fills the subquery's single placeholder. For example,
                // recKey 1001 yields one parameter, 1001, and matches the alternatives of that
                // shortage row's stock item.
                masRecKeyCriteriaItem = new CriteriaItem("STK_ID = (SELECT STK_ID FROM MRPMAS_SHORTAGE WHERE REC_KEY = ?)");
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // The one parameter is collected into feedBackParameters while the SQL is built, and only
        // then copied into the statement parameters.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(MrpAlt.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"altStkId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public MrpAltDBT(Block block) {
        super(block);
    }
}
