/*
 * Builds the query a buffering thread uses to load the lines of one master record. The master's
 * recKey, taken from the block's criteria, becomes a masRecKey equality on the line entity. The
 * generated SQL and its parameters are left in the superclass fields that the thread executes.
 */
package com.solrolin.app.invinn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invinline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvinlineDBT extends DatabaseBufferingThread {
    
    public void setup() {
        List<Object> parameterList = new ArrayList<Object> ();
        
        // Stays NEVER_TRUE when no criterion is named recKey. Otherwise the first such criterion's
        // value becomes a masRecKey "=" condition, and any later recKey criteria are ignored.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem item: super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem (MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(item.getValue());
                break;
            }
        }

        super.local = false;
        // Lines default to lineNo then recKey order; any order items supplied to the thread
        // replace that order instead of adding to it.
        super.preparedStatementSQL = 
                SQLUtility.toSQLWithAnds(Invinline.class, null, new CriteriaItem [] {masRecKeyCriteriaItem}, parameterList) +
                (super.getOrderItems().length==0? SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}, new boolean[] {}): SQLUtility.toOrderBy(super.getOrderItems()));
        
        // The parameters are whatever toSQLWithAnds added while building the WHERE clause. toArray
        // makes a separate array, so clearing the list does not empty it.
        super.preparedStatementParameters = parameterList.toArray();
        parameterList.clear();
    }
    
    /** Creates a new instance of InvinlineDBT */
    public InvinlineDBT(Block block) {
        super(block);
    }
    private static final Log LOG = LogFactory.getLog(InvinlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";
}
