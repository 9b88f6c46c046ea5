/*
 * Builds, at setup, the prepared-statement query that loads Wpoline rows belonging to one master
 * record: the value of the block's recKey criterion becomes an equality test on masRecKey. The
 * inherited SQL string and parameter array are filled here, and rows are ordered by the block's
 * own order items or by default by lineNo, then recKey.
 */
package com.solrolin.app.wpon;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wpoline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WpolineDBT extends DatabaseBufferingThread {
    
    @SuppressWarnings("unused")
    private static final Log LOG = LogFactory.getLog(WpolineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public WpolineDBT(Block block) {
        super(block);
    }
    
    @Override
    public void setup() {
        // toSQLWithAnds appends the values to bind into this list, in placeholder order.
        List<Object> feedBackParameters = new ArrayList<Object>();
        // If no recKey criterion is found, this CriteriaItem.NEVER_TRUE constant stays the only
        // condition.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used, thanks to the break; all other criteria of the
        // block are ignored here.
        for(CriteriaItem criteriaItem : super.getCriteriaItems()){
            if(REC_KEY.equals(criteriaItem.getFieldName())){
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Wpoline.class,
                null, 
                new CriteriaItem[]{
                    masRecKeyCriteriaItem
                },
                feedBackParameters
        ) + (super.getOrderItems().length == 0 ?
           SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) :
           SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray already returned a separate array, so clearing the list leaves the stored
        // parameters intact.
        feedBackParameters.clear();
    }
    
}
