/*
 * Builds the query that loads the DolineKit rows belonging to one master record. setup reads the
 * block's criteria, turns the recKey criterion into an equality test on masRecKey, and adds an
 * ordering. It stores the SQL text and its bound values in the inherited preparedStatementSQL and
 * preparedStatementParameters fields for the DatabaseBufferingThread base class to run.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.DolineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DolineKitDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(DolineKitDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public DolineKitDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // NEVER_TRUE is kept when no recKey criterion exists, so an unselected master loads no kit
        // rows instead of every row.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : this.getCriteriaItems()) {
            // Only the first recKey criterion counts, and its value is copied onto a new masRecKey
            // test typed as BigInteger, so master key 1001 becomes masRecKey = 1001.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        this.local = false;
        // toSQLWithAnds appends the bound values to feedBackParameters. With no order items the
        // rows sort by lineNo and then recKey, and the empty boolean array gives no direction
        // flags.
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(DolineKit.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (this.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(this.getOrderItems()));
        // The list is copied into an array before it is cleared, so clearing it does not empty the
        // stored parameters.
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }    
}
