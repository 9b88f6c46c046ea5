/*
 * Builds the prepared query that loads the lines of one invoice. The block's recKey criterion is
 * turned into a masRecKey equality, and lines that have a refRecKey are excluded. Rows are ordered
 * by lineNo unless the block supplies its own order items.
 */
package com.solrolin.app.inv;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public InvlineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // CriteriaItem.NEVER_TRUE stays in place when no recKey criterion is present.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion is used. Its value becomes the parent key that the
            // lines are matched against.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        // Keeps only lines whose refRecKey is null.
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        super.local = false;
        // toSQLWithAnds adds the bound values to feedBackParameters in clause order, and those
        // values become the statement parameters.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Invline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem, refRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The list is cleared only after toArray has copied its contents.
        feedBackParameters.clear();
    }
}
