/*
 * Reads the Joboutline lines of one master record for a buffered block. The master's recKey
 * criterion becomes an equality test on the lines' masRecKey, and every other criterion is left
 * out. The SQL and its bound values go into superclass fields. Lines are ordered by lineNo, then
 * recKey, unless order items are given.
 */
package com.solrolin.app.jobn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Joboutline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JoboutlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(JoboutlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public JoboutlineDBT(final Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // select nothing unless the master's recKey is given, then match it as masRecKey
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The loop stops at the first recKey match, so a second recKey criterion is never used.
        for (CriteriaItem ci : getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(ci.getValue());
                break;
            }
        }
        local = false;
        // The placeholder values are collected into feedBackParameters while the WHERE clause is
        // built.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(Joboutline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (getOrderItems().length == 0
                        ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0])
                        : SQLUtility.toOrderBy(getOrderItems()));
        // The copy made by toArray keeps the parameters when the list is cleared.
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
