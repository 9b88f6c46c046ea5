/*
 * Loads the InvtrnlineBatch rows that belong to one master record by turning the block's recKey
 * criterion into an equality filter on masRecKey. setup() builds the prepared SQL and its
 * parameter array in one pass, so the parameters collected while the WHERE part is built line up
 * with its placeholders. Rows come back ordered by lineNo, then recKey, unless the block supplies
 * its own order items.
 */
package com.solrolin.app.invtrnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvtrnlineBatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtrnlineBatchDBT
    extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(InvtrnlineBatchDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public InvtrnlineBatchDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List feedBackParameters = new ArrayList();
        // Kept as CriteriaItem.NEVER_TRUE when the block has no recKey criterion, so the query is
        // always built from a single filter item.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion counts, because the break stops the loop there; its
            // value is reused as the masRecKey equality value of the child rows.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // toSQLWithAnds fills feedBackParameters while it writes the WHERE clause; the ORDER BY
        // text is appended afterwards and adds no parameters.
        super.preparedStatementSQL =
            SQLUtility.toSQLWithAnds(InvtrnlineBatch.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) +
            (super.getOrderItems().length == 0 ?
            SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) :
            SQLUtility.toOrderBy(super.getOrderItems()));
        // The list is copied into the array before it is cleared, so clearing it leaves the stored
        // parameters untouched.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
