/*
 * Builds the query that loads the lines of one header. setup turns the header's recKey criterion
 * into a masRecKey equality criterion on Matirbline and renders it as prepared-statement SQL. It
 * then appends an ordering and copies the collected parameters into an array. The constructor
 * passes the Block straight to the superclass, whose criteria and order items setup reads.
 */
package com.solrolin.app.matirbn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Matirbline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MatirblineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(MatirblineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    @Override
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        /*Lines are selected by the header's recKey*/
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion counts, because of the break; if none is found, the
            // criterion stays NEVER_TRUE. A header with recKey 42 yields masRecKey = 42.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Matirbline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters);
        // With no order items, rows sort by lineNo and then recKey.
        super.preparedStatementSQL += super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems());
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public MatirblineDBT(Block parameterBlock) {
        super(parameterBlock);
    }
}
