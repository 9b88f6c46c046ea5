/*
 * Builds the prepared SQL and bound parameters that load SplineKit rows for one master record.
 * setup matches masRecKey against the block's recKey criterion value, appends the caller's
 * ordering or a lineNo, recKey default, and stores the statement and parameters in inherited
 * fields.
 */
package com.solrolin.app.spn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SplineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SplineKitDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SplineKitDBT.class);

    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public SplineKitDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList();

        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // The first recKey criterion supplies the masRecKey value and ends the search; without
        // one, the NEVER_TRUE item remains the only condition.
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(item.getValue());
                break;
            }
        }

        super.local = false;
        // The default order is lineNo then recKey; any caller-given order items are used instead
        // of it, not added to it.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(SplineKit.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // Clearing is harmless because toArray returned a separate array.
        feedBackParameters.clear();
    }
}
