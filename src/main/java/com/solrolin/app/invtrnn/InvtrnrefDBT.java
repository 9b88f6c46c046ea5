/*
 * Loads the Invtrnref rows of one master record by turning the block's recKey criterion into
 * masRecKey equality. setup() writes the prepared SQL and its parameter array together, taking the
 * parameters from the same list that the WHERE builder fills. Rows are ordered by lineNo, then
 * recKey, unless the block gives its own order items.
 */
package com.solrolin.app.invtrnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invtrnref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtrnrefDBT
    extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(InvtrnrefDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public InvtrnrefDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List feedBackParameters = new ArrayList();
        // When no recKey criterion exists, this CriteriaItem.NEVER_TRUE item is the one passed to
        // the SQL builder.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey match is taken, because of the break; its value is compared by
            // "=" against masRecKey.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // The WHERE part and its parameters come from toSQLWithAnds, and the ORDER BY text is
        // appended without adding parameters.
        super.preparedStatementSQL =
            SQLUtility.toSQLWithAnds(Invtrnref.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) +
            (super.getOrderItems().length == 0 ?
            SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) :
            SQLUtility.toOrderBy(super.getOrderItems()));
        // The array is taken before the clear, so emptying the list does not empty it.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
