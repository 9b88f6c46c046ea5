/*
 * Builds the query that loads the DolineBatchQty rows of one document. setup turns the block's
 * recKey criterion into a mainRecKey equality, so only rows belonging to that key are returned.
 * Rows are ordered by lineNo unless the block supplies its own order. The SQL and its bound values
 * reach the buffering thread through the inherited preparedStatementSQL and
 * preparedStatementParameters fields.
 */
package com.solrolin.app.dnn;

import com.bririren.beans.DolineBatchQty;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DolineBatchQtyDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(DolineBatchQtyDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAIN_REC_KEY = "mainRecKey";
    private static final String LINE_NO = "lineNo";

    public DolineBatchQtyDBT(Block block){
         super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList();
        // without a recKey criteria nothing is selected
        CriteriaItem mainRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The recKey value is matched against mainRecKey; for example, a recKey criterion
                // of 1001 yields mainRecKey = 1001. Only the first recKey criterion is used.
                mainRecKeyCriteriaItem = new CriteriaItem(MAIN_REC_KEY, BigInteger.class);
                mainRecKeyCriteriaItem.setKeyWord("=");
                mainRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }


        super.local = false;//indicate it uses standard sql, not local sql
        // feedBackParameters collects the bound values for the generated placeholders. They are
        // copied into an array before the list is cleared.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(DolineBatchQty.class, null, new CriteriaItem[] { mainRecKeyCriteriaItem },
                                                              feedBackParameters) +
                                     (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { LINE_NO }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
