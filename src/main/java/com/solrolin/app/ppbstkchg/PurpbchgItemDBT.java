/*
 * Builds the query that loads the PurpbchgItem lines of one master. It turns the master's recKey
 * criterion into a masRecKey equality and orders lines by lineNo unless the caller supplied an
 * order. setup fills the inherited preparedStatementSQL and preparedStatementParameters.
 */
package com.solrolin.app.ppbstkchg;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.PurpbchgItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PurpbchgItemDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(PurpbchgItemDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public PurpbchgItemDBT(Block block) {
        super(block);
    }

   
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // If no criterion is on recKey, NEVER_TRUE is used as the only condition. Otherwise the
        // first recKey value is copied and the loop stops: a master with recKey 1001 gives
        // masRecKey = 1001. All other criteria are ignored.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        // toSQLWithAnds adds the bind values to feedBackParameters as it builds the condition.
        // With no order items, lines sort by lineNo, passing an empty direction array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                PurpbchgItem.class,
                null,
                new CriteriaItem[]{masRecKeyCriteriaItem},
                feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(
                new String[]{LINE_NO},
                new boolean[]{}) 
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameters are copied into an array before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
