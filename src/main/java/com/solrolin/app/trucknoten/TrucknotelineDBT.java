/*
 * Builds the query for the truck-note lines of one master record. setup finds the recKey criterion
 * among the thread's criteria and turns its value into an equality condition on masRecKey, keeping
 * NEVER_TRUE when none is present. The SQL and its parameters go into the superclass fields,
 * ordered by any supplied order items or otherwise by lineNo then recKey.
 */
package com.solrolin.app.trucknoten;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Trucknoteline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrucknotelineDBT extends DatabaseBufferingThread {

    /**
     * Prepares the trucknoteline buffering thread.
     */
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();

        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // The loop stops at the first recKey match; for example, recKey 1001 becomes a
            // BigInteger condition masRecKey = 1001.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
            Trucknoteline.class, null,
            new CriteriaItem[]{
                masRecKeyCriteriaItem
            },
            feedBackParameters)
            + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The array is a copy made by toArray, so the clear that follows does not empty the stored
        // parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(TrucknotelineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    /**
     * Creates a new instance of TrucknotelineDBT.
     */
    public TrucknotelineDBT(Block block) {
        super(block);
    }
}
