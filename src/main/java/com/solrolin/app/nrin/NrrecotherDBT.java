/*
 * Builds the query that loads the Nrrecother rows belonging to one master row. setup looks for a
 * recKey criterion among the block's criteria and turns its value into an equality test on
 * masRecKey. The SQL and its bound parameters go into the inherited preparedStatementSQL and
 * preparedStatementParameters fields, with local cleared, for the buffering thread to run.
 */
package com.solrolin.app.nrin;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Nrrecother;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the Nrrecother rows of one master record: the master's recKey is matched against masRecKey.
 */
public class NrrecotherDBT extends DatabaseBufferingThread {

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Without a recKey criterion the query stays NEVER_TRUE and loads no rows.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // Only the first recKey criterion is used, and its value is compared with
                // masRecKey as a BigDecimal; no other criteria reach the query.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Nrrecother.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameters that toSQLWithAnds added to feedBackParameters are copied to an array
        // before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public NrrecotherDBT(Block block) {
        super(block);
    }
}
