/*
 * Builds the query that loads the Nrinother rows belonging to one master record, for a buffering
 * thread that runs it. setup() finds the first recKey criterion and turns its value into a
 * masRecKey equality filter. The generated SQL and bind values are stored in the inherited
 * preparedStatementSQL and preparedStatementParameters fields.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Nrinother;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NrinotherDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(NrinotherDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // If no recKey criterion exists, this NEVER_TRUE constant is used as the only filter
        // instead of a master key.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // For recKey = 42 the filter becomes masRecKey = 42 on Nrinother.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        local = false;
        // Default ordering is lineNo, then recKey; caller-supplied order items replace it
        // entirely.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(Nrinother.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));


        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public NrinotherDBT(Block block) {
        super(block);
    }
}
