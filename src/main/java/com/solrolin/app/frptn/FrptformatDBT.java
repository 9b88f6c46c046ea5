/*
 * Builds the query that loads the format rows belonging to one master. setup() finds the master's
 * recKey among the block's criteria, turns it into a masRecKey equality, and writes the SQL and
 * its bind values into the inherited fields that the buffering thread runs.
 */
package com.solrolin.app.frptn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Frptformat;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FrptformatDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(FrptformatDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public FrptformatDBT(Block block) {
        super(block);
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void setup() {
        // toSQLWithAnds appends the bind values here in placeholder order.
        List<Object> feedBackParameters = new ArrayList<Object>();
        // If no recKey criterion is present, this framework NEVER_TRUE item is passed to the SQL
        // builder unchanged.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        // the master's recKey selects the format lines by masRecKey
        for (CriteriaItem criteriaItem : super.getCriteriaItems())
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // Only the first recKey item is used and all other criteria are ignored; for
                // example a master recKey of 42 becomes masRecKey = 42.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        
        super.local = false;
        // With no caller order items rows come back by lineNo; otherwise the caller's order
        // replaces that default entirely.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Frptformat.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters) 
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {LINE_NO}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray copied the values into a new array, so clearing the list leaves the prepared
        // parameters intact.
        feedBackParameters.clear();
    }
    
}
