/*
 * Loads the Jvlineana rows that belong to one master record. setup turns the block's recKey
 * criterion into a masRecKey equality filter. It then writes the prepared SQL and its bind values
 * into the base class fields for the buffering thread to run.
 */
package com.solrolin.app.jvn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Jvlineana;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JvlineanaDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(JvlineanaDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    public JvlineanaDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // The filter starts as CriteriaItem.NEVER_TRUE and is used as-is when no recKey criterion
        // is present.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE, criteriaItem;

        for (Object element : super.getCriteriaItems()) {
            criteriaItem = (CriteriaItem) element;
            // Only the first recKey criterion counts, and the block's other criteria are not
            // carried into the query.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The master's recKey value is reused as this table's masRecKey, typed BigInteger.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // Block order items win. With none, rows are ordered by recKey with an empty direction
        // array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Jvlineana.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toSQLWithAnds filled the list with bind values in placeholder order. The copy must be
        // taken before clear, because clearing first would leave no parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
