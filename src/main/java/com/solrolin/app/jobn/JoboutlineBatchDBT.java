/*
 * Loads the JoboutlineBatch rows that belong to one parent record for a buffered block. setup
 * turns the parent's recKey criterion into an SQL test on masRecKey and stores the SQL and its
 * bound values in superclass fields for later execution. Rows come back by lineNo, then recKey,
 * unless the block gives its own order items.
 */
package com.solrolin.app.jobn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.JoboutlineBatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JoboutlineBatchDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(JoboutlineBatchDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public JoboutlineBatchDBT(final Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // select nothing unless the parent's recKey is given, then match it as masRecKey
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion counts, and every other criterion is dropped, because
        // only masRecKeyCriteriaItem reaches the SQL. For example, recKey = 42 becomes masRecKey =
        // 42.
        for (CriteriaItem ci : getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(ci.getValue());
                break;
            }
        }
        local = false;
        // toSQLWithAnds puts the placeholder values into feedBackParameters as it builds the WHERE
        // text.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(JoboutlineBatch.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (getOrderItems().length == 0
                        ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0])
                        : SQLUtility.toOrderBy(getOrderItems()));
        // toArray copies the list, so clearing it next leaves the statement's parameters intact.
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
