/*
 * Loads the item lines of one header. `setup` turns the block's `recKey` criterion into a
 * `masRecKey` equality, then writes the prepared SQL and its parameters into the superclass
 * fields. Rows are ordered by `lineNo` then `recKey` unless the block supplies its own order
 * items.
 */
package com.solrolin.app.ppbstkchgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.PurpbchgItem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PurpbchgItemDBT extends DatabaseBufferingThread {

    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<>();
        // Lines are selected by the master's recKey; without one nothing matches
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first `recKey` criterion is used, and its value is copied unchanged as the
        // master key.
        for (final CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if ("recKey".equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem("masRecKey", BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        // `local` is set to false before the statement is built.
        super.local = false;
        // SQLUtility appends the values to be bound into `feedBackParameters`. With NEVER_TRUE, no
        // rows match.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(PurpbchgItem.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) +
                (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the parameters into a new array, so clearing the list leaves
        // the statement parameters intact.
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(PurpbchgItemDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public PurpbchgItemDBT(Block block) {
        super(block);
    }
}
