/*
 * Prepares the query for the Mpospay payment rows that belong to one master record. setup maps the
 * recKey criterion onto masRecKey and builds prepared SQL with its ordering. The SQL and its
 * parameter values then go into the DatabaseBufferingThread superclass fields.
 */
package com.solrolin.app.mposn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Mpospay;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MpospayDBT extends DatabaseBufferingThread {

    private final static Log LOG = LogFactory.getLog(MpospayDBT.class);
    private final static String REC_KEY = "recKey";
    private final static String MAS_REC_KEY = "masRecKey";
    private final static String LINE_NO = "lineNo";

    public MpospayDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The loop stops at the first recKey criterion and copies its value into a masRecKey "="
        // criterion; other criteria are ignored, and without recKey the NEVER_TRUE item is used.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // When no order items are given, payments come back sorted by lineNo and then recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Mpospay.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (
                super.getOrderItems().length == 0 ?
                SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) :
                SQLUtility.toOrderBy(super.getOrderItems()));
        // The values are captured after rendering fills the list; toArray makes a new array, so
        // clearing the list afterwards is harmless.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
