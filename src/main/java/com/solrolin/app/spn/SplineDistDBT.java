/*
 * Builds the prepared SQL and bound parameters that load SplineDist rows for one master record.
 * setup copies the block's recKey criterion value into an equality test on masRecKey, appends the
 * caller's ordering or recKey, and stores the statement and parameters in inherited fields.
 */
package com.solrolin.app.spn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SplineDist;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SplineDistDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SplineDistDBT.class);

    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    public SplineDistDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList();

        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Only the first recKey criterion counts, and other criteria are dropped. With no recKey
        // criterion, the NEVER_TRUE item set above is used as the sole condition.
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(item.getValue());
                break;
            }
        }

        super.local = false;
        // The empty direction array is passed with the default recKey ordering; caller-supplied
        // order items replace that default entirely.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(SplineDist.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray copied the values already, so clearing the list does not affect
        // preparedStatementParameters.
        feedBackParameters.clear();
    }
}
