/*
 * Builds the prepared SQL and parameters for reading Sochgline rows whose masRecKey equals the
 * value of the block's recKey criterion and whose refRecKey is null. setup scans the incoming
 * criteria for recKey and turns its value into a masRecKey equality test. It joins that test with
 * a refRecKey IS NULL test through SQLUtility.toSQLWithAnds and appends an ORDER BY clause. The
 * SQL text and the collected parameter values go into inherited fields for the base class to use.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sochgline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SochglineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SochglineDBT.class);
    /**
     * Field name searched for among the incoming criteria. It also serves as the second key of the
     * default ordering.
     */
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public SochglineDBT(Block block) {
        super(block);
    }

    /**
     * The SQL and the parameter array come from the same toSQLWithAnds call, so placeholders and
     * values stay in the same order.
     */
    public void setup() {
        List<Object> problemObjects = new ArrayList<Object>();
        // Starts as CriteriaItem.NEVER_TRUE, so when no recKey criterion is present that item is
        // used as the master-key condition.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        {
            for (CriteriaItem ci : getCriteriaItems()) {
                // Only the first recKey criterion counts, because the loop breaks as soon as it
                // finds one.
                if (REC_KEY.equals(ci.getFieldName())) {
                    masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                    masRecKeyCriteriaItem.setKeyWord("=");
                    // The caller's recKey value is matched against the masRecKey column of the
                    // rows.
                    masRecKeyCriteriaItem.setValue(ci.getValue());
                    break;
                }
            }
        }
        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        // The keyword carries the whole null test, so no value is set on this item.
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        local = false;
        // The caller's order items take precedence. With none, rows are sorted by lineNo and then
        // recKey, and the empty boolean array supplies no direction flags.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Sochgline.class,
                null,
                new CriteriaItem[] {
                    masRecKeyCriteriaItem,
                    refRecKeyCriteriaItem
                },
                problemObjects
        ) + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}): SQLUtility.toOrderBy(getOrderItems()));
        // toSQLWithAnds appended the bound values to problemObjects. toArray copies them into a
        // new array, so clearing the list afterwards does not affect the stored parameters.
        preparedStatementParameters = problemObjects.toArray();
        problemObjects.clear();
    }
}
