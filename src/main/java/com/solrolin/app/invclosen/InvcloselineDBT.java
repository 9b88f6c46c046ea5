/*
 * Builds the query that loads Invcloseline rows for one master record. setup() looks for a recKey
 * criterion among the block's criteria, turns its value into a masRecKey equality, and generates a
 * prepared statement with its parameters from that single condition plus an ordering.
 */
package com.solrolin.app.invclosen;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invcloseline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvcloselineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvcloselineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public InvcloselineDBT(final Block block) {
        super(block);
    }
    
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        // Kept as the only condition when no recKey criterion is present.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // Only the first recKey criterion is used; its value becomes masRecKey = value.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // With no caller ordering, lines are sorted by lineNo and then recKey; any caller ordering
        // replaces that default entirely.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Invcloseline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]): SQLUtility.toOrderBy(super.getOrderItems()));
        // toSQLWithAnds fills feedBackParameters, so the array must be taken before the list is
        // cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    } 
}
