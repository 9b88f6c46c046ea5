/*
 * Builds the query that loads the DolineBatch rows of one document. setup turns the block's recKey
 * criterion into a masRecKey equality, so only rows of the header with that key are returned. Rows
 * are ordered by lineNo unless the block supplies its own order. The SQL and its bound values are
 * handed to the buffering thread through the inherited preparedStatementSQL and
 * preparedStatementParameters fields.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.DolineBatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DolineBatchDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(DolineBatchDBT.class);
    private static final String LINE_NO = "lineNo";
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    
    public DolineBatchDBT(Block block){
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList();
        // without a recKey criteria nothing is selected
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The header's recKey value is matched against masRecKey; for example, a recKey
                // criterion of 1001 yields masRecKey = 1001. Only the first recKey criterion is
                // used.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }


        super.local = false;//indicate it uses standard sql, not local sql
        // feedBackParameters collects the bound values for the generated placeholders. They are
        // copied into an array before the list is cleared.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(DolineBatch.class, null, new CriteriaItem[] { masRecKeyCriteriaItem },
                                                              feedBackParameters) +
                                     (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { LINE_NO }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
