/*
 * Builds the query that loads the Doref rows of one master record. setup finds the recKey
 * criterion among the block's criteria and rewrites it as an equality test on masRecKey. It then
 * adds an ordering and leaves the SQL and its bound values in the inherited prepared-statement
 * fields for DatabaseBufferingThread to execute.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Doref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DorefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(DorefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public DorefDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // This stays NEVER_TRUE when no recKey criterion is given, so nothing is loaded rather
        // than every reference row.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : this.getCriteriaItems()) {
            // The loop stops at the first recKey match. Its value, for example 1001, becomes the
            // BigInteger masRecKey = 1001 test.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        this.local = false;
        // Bound values flow into feedBackParameters. Without order items the rows sort by lineNo
        // and then recKey.
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(Doref.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (this.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(this.getOrderItems()));
        // The parameters are copied to an array first, so the later clear leaves the stored copy
        // intact.
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
