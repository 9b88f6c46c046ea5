/*
 * Builds the query that loads the Doline rows of one document. setup turns the block's recKey
 * criterion into a masRecKey equality and adds a refRecKey IS NULL condition joined with AND. Rows
 * are ordered by lineNo and then recKey unless the block supplies its own order. The SQL and its
 * bound values reach the buffering thread through the inherited preparedStatementSQL and
 * preparedStatementParameters fields.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Doline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DolineDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(DolineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";
    
    public DolineDBT(Block block){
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
        // This criterion carries only the " IS NULL " keyword and no value, so it limits the
        // result to lines without a refRecKey.
        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");

        super.local = false;//indicate it uses standard sql, not local sql
        // feedBackParameters collects the bound values for the generated placeholders. The default
        // order adds recKey after lineNo, so lines sharing a line number still come back in a
        // fixed order.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Doline.class, null, 
                                                              new CriteriaItem[] { masRecKeyCriteriaItem, refRecKeyCriteriaItem },
                                                              feedBackParameters) +
                                     (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { LINE_NO,REC_KEY }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameters were already copied into an array, so clearing the list does not affect
        // them.
        feedBackParameters.clear();
    }
}
