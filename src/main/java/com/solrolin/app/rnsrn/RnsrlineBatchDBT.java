/*
 * Loads the RnsrlineBatch rows that belong to one master record. setup turns the block's recKey
 * criterion into a masRecKey equality criterion and builds the prepared SQL through SQLUtility. It
 * then leaves the SQL and its bind values in the fields inherited from DatabaseBufferingThread.
 * setup must run before the statement is executed, because it is what fills preparedStatementSQL
 * and preparedStatementParameters.
 */
package com.solrolin.app.rnsrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.RnsrlineBatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RnsrlineBatchDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(RnsrlineBatchDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
    
    public RnsrlineBatchDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();        
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first criterion named recKey is used, and its value becomes the masRecKey
        // value, so the master's key selects its batch rows. When no such criterion exists, the
        // query is built with CriteriaItem.NEVER_TRUE instead.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        this.local = false;
        // Without caller-supplied order items the rows are ordered by lineNo alone.
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                RnsrlineBatch.class,
                null,
                new CriteriaItem[] { masRecKeyCriteriaItem },
                feedBackParameters) +
                ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] { LINE_NO }) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Whatever toSQLWithAnds appended to feedBackParameters becomes the bind values, copied
        // into an array before the list is cleared.
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
