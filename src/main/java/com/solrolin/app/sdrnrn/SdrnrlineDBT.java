/*
 * Builds the prepared query that loads the Sdrnrline rows of one master record for a
 * DatabaseBufferingThread. setup takes the block's recKey criterion and reuses its value as a
 * masRecKey equality filter. It then leaves the SQL text and its parameter array in inherited
 * fields for the base thread to run.
 */
package com.solrolin.app.sdrnrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sdrnrline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SdrnrlineDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(SdrnrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";
    
    public SdrnrlineDBT(Block block) {
        super(block);
    }
    
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Remains CriteriaItem.NEVER_TRUE if no criterion is named recKey, so the SQL is then
        // built from that item instead of a master key filter.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        // The loop stops at the first recKey criterion, so a later recKey is ignored and no other
        // criterion reaches the query.
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(item.getValue());
                
                break;
            }
        }
        
        super.local = false;
        // Order items from the block win; with none, rows sort by lineNo and then by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Sdrnrline.class,
                null,
                new CriteriaItem[]{masRecKeyCriteriaItem},
                feedBackParameters)
                + (super.getOrderItems().length == 0 ?
                        SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
}
