package com.solrolin.app.mrpc;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.beans.MrpmasLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the MRP log rows of the selected preparation's organisation: the log carries no link to
 * the preparation itself, only its orgId.
 */
public class MrpmasLogDBT extends DatabaseBufferingThread {

    /**
     * Only a criterion with this field name is turned into the organisation filter; every other
     * criterion the block passes in is ignored.
     */
    private static final String REC_KEY = "recKey";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Without a recKey criterion the query stays NEVER_TRUE and loads no rows.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The preparation's recKey is bound to this subquery, which resolves it to that
                // preparation's ORG_ID, so every log row of the organisation matches.
                masRecKeyCriteriaItem = new CriteriaItem("ORG_ID = (SELECT ORG_ID FROM MRPPREPARE_MAS WHERE REC_KEY = ?)");
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                // Only the first recKey criterion is used.
                break;
            }
        }
        super.local = false;
        // With no user ordering, rows are sorted by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(MrpmasLog.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Parameters are copied to an array before the list is cleared below.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public MrpmasLogDBT(Block block) {
        super(block);
    }
}
