/*
 * Builds the query for the Sqcchg lines of one master record: setup turns the block's recKey
 * criterion into a masRecKey equality test, then adds an ORDER BY, leaving the SQL and bound
 * values on the inherited fields.
 */
package com.solrolin.app.sqcn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sqcchg;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SqcchgDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SqcchgDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public SqcchgDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Kept as the only criterion when the block has no recKey item.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                // Only the first recKey item is used; the loop ends there.
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Sqcchg.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters);
        // Without order items, rows are sorted by lineNo and then recKey, which fixes the order of
        // lines sharing a line number.
        super.preparedStatementSQL += (0 == super.getOrderItems().length ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
