/*
 * Builds the query that loads the report lines belonging to one master. setup() takes the master's
 * recKey from the block's criteria, turns it into a masRecKey equality, and stores the SQL and
 * bind values in the inherited fields that the buffering thread executes.
 */
package com.solrolin.app.frptn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Frptline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FrptlineDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(FrptlineDBT.class);
    
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public FrptlineDBT(Block block) {
        super(block);
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void setup() {
        // toSQLWithAnds appends the bind values here in placeholder order.
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays the framework's NEVER_TRUE item, and is used as is, when no recKey criterion is
        // found.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        // the master's recKey selects the lines by masRecKey
        for (CriteriaItem criteriaItem : super.getCriteriaItems())
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // Only the first recKey item counts and every other criterion is dropped; for
                // example recKey 7 on the master becomes masRecKey = 7.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        
        super.local = false;
        // The default order is lineNo then recKey, so lines that share a lineNo still come back in
        // a fixed order; caller order items replace this default completely.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Frptline.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters) 
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameter array is a separate copy made by toArray, so clearing the list does not
        // empty it.
        feedBackParameters.clear();
    }
    
}
