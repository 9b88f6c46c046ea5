/*
 * Builds the prepared query that loads the SqclineDist rows of one master record. The recKey
 * criterion given to the block becomes a masRecKey equality test. Rows are ordered by recKey alone
 * unless the block supplies order items. Bind values collected while the SQL is built become the
 * statement parameters.
 */
package com.solrolin.app.sqcn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SqclineDist;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SqclineDistDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SqclineDistDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    public SqclineDistDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Kept as NEVER_TRUE when no recKey criterion is present.
        CriteriaItem criteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem item : super.getCriteriaItems()) {
            // Only the first recKey item is used, since the loop breaks after converting it.
            if (REC_KEY.equals(item.getFieldName())) {
                criteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(item.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(SqclineDist.class, null, new CriteriaItem[]{criteriaItem}, feedBackParameters);
        // The default order has a single field, unlike the line query, which sorts by lineNo
        // first.
        super.preparedStatementSQL += (0 == super.getOrderItems().length ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // Cleared only after toArray has copied the values into the parameter array.
        feedBackParameters.clear();
    }
}
