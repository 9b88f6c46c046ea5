/*
 * Builds the prepared statement that loads Matirline rows for one master record. It turns the
 * master's recKey criterion into masRecKey = value and orders the rows by lineNo then recKey
 * unless the block supplies order items.
 */
package com.solrolin.app.matirn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Matirline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MatirlineDBT extends DatabaseBufferingThread {

    public void setup() {
        final List<Object> feedbackParameters = new ArrayList<Object>();
        // lines are selected by the master's recKey; without one nothing matches
        CriteriaItem genuineMasRec = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used, and other criteria are not carried into the
        // query.
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                genuineMasRec = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                genuineMasRec.setKeyWord("=");
                genuineMasRec.setValue(item.getValue());
                break;
            }
        }
        // While the SQL is generated, feedbackParameters collects the bound values; for a master
        // with recKey 42 the single parameter is 42.
        this.local = false;
        this.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                        Matirline.class,
                        null,
                        new CriteriaItem[]{genuineMasRec},
                        feedbackParameters)
                + (super.getOrderItems().length == 0
                        ? SQLUtility.toOrderBy(
                        new String[]{LINE_NO, REC_KEY},
                        new boolean[0])
                        : SQLUtility.toOrderBy(super.getOrderItems()));
        this.preparedStatementParameters = feedbackParameters.toArray();
        feedbackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(MatirlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    /**
     * The block provides the criteria and order items that setup() reads.
     */
    public MatirlineDBT(Block block) {
        super(block);
    }
}
