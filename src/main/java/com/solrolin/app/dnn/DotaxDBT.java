/*
 * Builds the query that loads the Dotax rows of one master record. setup maps the block's recKey
 * criterion onto an equality test on masRecKey and adds an ordering. It stores the SQL and its
 * bound values in the inherited fields that DatabaseBufferingThread runs. Unlike the line queries,
 * the default order uses recKey alone.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Dotax;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DotaxDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(DotaxDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    public DotaxDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // When no recKey criterion exists, NEVER_TRUE keeps the query from returning every tax
        // row.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : this.getCriteriaItems()) {
            // Only the first recKey criterion is used, and its value is carried over unchanged as
            // a BigInteger equality.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        this.local = false;
        // With no order items the rows sort by recKey only, because this entity has no lineNo in
        // the default order.
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(Dotax.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (this.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(this.getOrderItems()));
        // The array is taken before the list is cleared, so the parameters survive the clear.
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
