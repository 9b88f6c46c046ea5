/*
 * Builds the query that loads SsSummaryView rows for one master record. setup looks for a recKey
 * item among the block's criteria and turns its value into a mainRecKey equality test. It then
 * fills the superclass's preparedStatementSQL and preparedStatementParameters through SQLUtility.
 * Without a recKey criterion the NEVER_TRUE item is used unchanged. Without order items the rows
 * are ordered by currId.
 */
package com.solrolin.app.ssn;

import com.bririren.beans.SsSummaryView;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SsSummaryViewDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SsSummaryViewDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAIN_REC_KEY = "mainRecKey";
    private static final String CURR_ID = "currId";

    public SsSummaryViewDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays CriteriaItem.NEVER_TRUE unless a recKey criterion is found below.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // Only the first recKey item is used, since the break skips any later one. Its
                // value is carried into a new BigInteger-typed mainRecKey item.
                masRecKeyCriteriaItem = new CriteriaItem(MAIN_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(SsSummaryView.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters);
        super.preparedStatementSQL += (0 == super.getOrderItems().length ? SQLUtility.toOrderBy(new String[]{CURR_ID}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The array is taken before clear(), so whatever toSQLWithAnds added to the list becomes
        // the statement parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
