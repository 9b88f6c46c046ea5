/*
 * Builds the prepared query that loads the Sdrnrtax rows of one master record, taking the value of
 * the first recKey criterion as a masRecKey = filter. The SQL and its parameter array are stored
 * in inherited fields for DatabaseBufferingThread.
 */
package com.solrolin.app.sdrnrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sdrnrtax;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SdrnrtaxDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(SdrnrtaxDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    
    public SdrnrtaxDBT(Block block) {
        super(block);
    }
    
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // An unchanged NEVER_TRUE means no recKey criterion was found; every other criterion is
        // ignored.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(item.getValue());
                
                break;
            }
        }
        
        super.local = false;        
        // Without order items from the block, rows sort by recKey alone, since this query has no
        // lineNo ordering.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Sdrnrtax.class,
                null,
                new CriteriaItem[]{masRecKeyCriteriaItem},
                feedBackParameters)
                + (super.getOrderItems().length == 0 ?
                        SQLUtility.toOrderBy(new String[]{REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The list was filled by toSQLWithAnds with the values for the generated statement, and
        // toArray copies them before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
}
