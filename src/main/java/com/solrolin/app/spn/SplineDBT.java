/*
 * Builds the prepared SQL and bound parameters that load Spline rows for one master record,
 * restricted to rows with no refRecKey. setup maps the block's recKey criterion onto masRecKey,
 * adds a fixed refRecKey null test, and joins both conditions. It then appends the caller's
 * ordering or a lineNo, recKey default, and stores the result in inherited fields.
 */
package com.solrolin.app.spn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Spline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SplineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SplineDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public SplineDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList();

        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Only the first recKey criterion is copied, as an equality test on masRecKey. If none
        // exists, NEVER_TRUE remains.
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(item.getValue());
                break;
            }
        }
        // This condition is added on every setup, whatever the criteria hold. It has no value set,
        // so the IS NULL keyword alone forms the test and adds nothing to the parameter list.
        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");

        super.local = false;
        // The default sort is lineNo first, then recKey, so lines sharing a lineNo still come back
        // in a fixed order.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Spline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem, refRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
