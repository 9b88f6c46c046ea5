/*
 * Builds the query for the lines of one header: setup turns the header's recKey criterion into a
 * masRecKey equality test and stores the SQL and its bind parameters on the base buffering thread,
 * ordered by lineNo unless order items are given.
 */
package com.solrolin.app.fgr;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Fgrline;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FgrlineDBT extends DatabaseBufferingThread {

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Starts as NEVER_TRUE, so with no recKey criterion the query selects no lines; only the
        // first recKey item is used. Example: recKey 1001 gives masRecKey = 1001, ordered by
        // lineNo.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                Fgrline.class,
                null,
                new CriteriaItem[]{masRecKeyCriteriaItem},
                feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // Parameters collected while building the SQL become the prepared statement's bind values;
        // the list is cleared after it is copied into the array.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(FgrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public FgrlineDBT(Block block) {
        super(block);
    }
}
