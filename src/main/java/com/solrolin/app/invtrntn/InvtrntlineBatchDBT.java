/*
 * Loads the InvtrntlineBatch rows of one master record. setup copies the value of the first recKey
 * criterion into a masRecKey equality filter and renders it with an ORDER BY through SQLUtility.
 * It then leaves the SQL and its bind values in the fields inherited from DatabaseBufferingThread.
 */
package com.solrolin.app.invtrntn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvtrntlineBatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtrntlineBatchDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvtrntlineBatchDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public InvtrntlineBatchDBT(Block bck) {
        super(bck);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Kept when no criterion is named recKey, so the query is then built on this item rather
        // than on a master key.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The break means only the first recKey item is used, so a recKey value of 1001 becomes
        // masRecKey = 1001.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if(REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        local = false;
        // feedBackParameters collects the bind values while the filter is rendered. When the block
        // gives no order items, the rows sort by lineNo, then recKey.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(InvtrntlineBatch.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

}
