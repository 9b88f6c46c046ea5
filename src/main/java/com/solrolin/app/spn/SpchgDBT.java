/*
 * Builds the prepared SQL and bound parameters that load Spchg rows belonging to one master
 * record. setup takes the recKey value from the block's criteria and matches it against masRecKey.
 * It then appends either the caller's ordering or recKey, and stores the statement and parameters
 * in inherited fields.
 */
package com.solrolin.app.spn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Spchg;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SpchgDBT extends DatabaseBufferingThread{
    private static final Log LOG = LogFactory.getLog(SpchgDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    
    public SpchgDBT(Block block) {
        super(block);
    }
      
    public void setup() {
        List<Object> feedBackParameters = new ArrayList();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        // The loop stops at the first recKey criterion, so later ones and criteria on any other
        // field are ignored. Without a recKey criterion, the NEVER_TRUE item stays in place.
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())){
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(item.getValue());
                break;
            }
        }      
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Spchg.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the collected values into a new array, so clearing the list
        // leaves the stored parameters intact.
        feedBackParameters.clear();
    }
}
