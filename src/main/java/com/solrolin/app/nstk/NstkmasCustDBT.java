/*
 * Builds the query that the inherited DatabaseBufferingThread uses for NstkmasCust rows whose
 * masRecKey equals the block's recKey criterion. setup converts the criteria, adds an ORDER BY,
 * and stores the SQL and its bound values in the superclass fields preparedStatementSQL and
 * preparedStatementParameters. The constructor only forwards the Block.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.NstkmasCust;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NstkmasCustDBT extends DatabaseBufferingThread {

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Remains CriteriaItem.NEVER_TRUE if no recKey criterion exists. Only the first recKey
        // item is used: recKey = 500 becomes masRecKey = 500 as a BigInteger, and every other
        // criterion is left out of the SQL.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // toSQLWithAnds adds the placeholder values to feedBackParameters. The rows are ordered by
        // recKey unless order items are given.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(NstkmasCust.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the values into a separate array, so clearing the list cannot
        // affect preparedStatementParameters.
        feedBackParameters.clear();
    }

    public NstkmasCustDBT(Block block) {
        super(block);
    }
    private static final Log LOG = LogFactory.getLog(NstkmasCustDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
}
