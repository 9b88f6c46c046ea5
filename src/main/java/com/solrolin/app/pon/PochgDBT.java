/*
 * Database buffering thread that loads the Pochg rows of one master record. setup turns the
 * block's recKey criterion into a masRecKey equality and builds the prepared SQL and its
 * parameters. Rows are ordered by recKey unless the block supplies its own order items.
 */
package com.solrolin.app.pon;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Pochg;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PochgDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        
        /* Only need MasRecKey in criteria */
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion counts, and its value becomes masRecKey = value. With no
        // recKey criterion, the item stays CriteriaItem.NEVER_TRUE.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PochgDBT.REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(PochgDBT.MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        super.local = false;
        // toSQLWithAnds fills feedBackParameters with the statement's values. The default ordering
        // passes an empty flag array alongside recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Pochg.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters)
                + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[] {PochgDBT.REC_KEY}, new boolean[] {})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        
        // toArray has already copied the values, so clearing the list leaves the stored parameters
        // intact.
        feedBackParameters.clear();
    }
    
    private final static Log LOG = LogFactory.getLog(PochgDBT.class);
    
    private final static String REC_KEY = "recKey";
    
    private final static String MAS_REC_KEY = "masRecKey";
    
    public PochgDBT(Block block) {
        super(block);
    }
}
