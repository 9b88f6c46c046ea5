/*
 * Builds the query for the charge rows of one master record. setup looks through the criteria
 * given to the thread for a recKey criterion and reuses its value as an equality condition on
 * masRecKey, keeping NEVER_TRUE when no such criterion exists. The SQL and its collected
 * parameters are stored on the superclass fields, ordered by the caller's order items or else by
 * lineNo then recKey.
 */
package com.solrolin.app.trucknoten;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Trucknotechg;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrucknotechgDBT extends DatabaseBufferingThread {

    /**
     * Prepares the trucknotechg buffering thread.
     */
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();

        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion counts; for example, recKey 1001 becomes masRecKey =
            // 1001, typed as BigInteger.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
            Trucknotechg.class, null,
            new CriteriaItem[]{
                masRecKeyCriteriaItem
            },
            feedBackParameters)
            + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the collected parameters, so clearing the list afterwards leaves the
        // stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(TrucknotechgDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    /**
     * Creates a new instance of TrucknotechgDBT.
     */
    public TrucknotechgDBT(Block block) {
        super(block);
    }
}
