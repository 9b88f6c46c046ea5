/*
 * Database buffering thread that loads the PolineDist rows of one master record. setup turns the
 * block's recKey criterion into a masRecKey equality and builds the prepared SQL and its
 * parameters. Rows are ordered by recKey unless the block supplies its own order items.
 */
package com.solrolin.app.pon;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.PolineDist;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PolineDistDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        
        /* Only need MasRecKey in criteria */
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion counts, and its value becomes masRecKey = value. With no
        // recKey criterion, the item stays CriteriaItem.NEVER_TRUE.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PolineDistDBT.REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(PolineDistDBT.MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        super.local = false;
        // toSQLWithAnds fills feedBackParameters with the statement's values. They are copied into
        // preparedStatementParameters before the list is cleared.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                PolineDist.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters)
                + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[] {PolineDistDBT.REC_KEY}, new boolean[] {})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        
        feedBackParameters.clear();
    }
    
    private final static Log LOG = LogFactory.getLog(PolineDistDBT.class);
    
    private final static String MAS_REC_KEY = "masRecKey";
    
    private final static String REC_KEY = "recKey";
    
    public PolineDistDBT(Block block) {
        super(block);
    }
}
