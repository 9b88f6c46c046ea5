/*
 * Loads the Invtrnline rows of one master record by rewriting the block's recKey criterion as
 * masRecKey equality. setup() produces the prepared SQL text and its matching parameter array
 * together, so both must be built from the same feedBackParameters list. The default order is
 * lineNo, then recKey, and the block's own order items replace it when any are given.
 */
package com.solrolin.app.invtrnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invtrnline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtrnlineDBT
    extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(InvtrnlineDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public InvtrnlineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List feedBackParameters = new ArrayList();
        // This item stays as CriteriaItem.NEVER_TRUE when no recKey criterion is found, and the
        // SQL is then built from it.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // The break keeps the first recKey match; its value becomes the masRecKey that the
            // detail rows are compared against with "=".
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // Parameters for the WHERE clause are gathered by toSQLWithAnds; an empty direction array
        // is passed for the default lineNo and recKey ordering.
        super.preparedStatementSQL =
            SQLUtility.toSQLWithAnds(Invtrnline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) +
            (super.getOrderItems().length == 0 ?
            SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) :
            SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray makes the parameter array first, so the clear that follows leaves it intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
