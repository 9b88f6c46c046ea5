/*
 * Builds the query that loads the distribution lines of one master record. The first recKey
 * criterion handed to setup becomes the condition masRecKey = value, and the resulting SQL and
 * bind values are stored on the inherited fields.
 */
package com.solrolin.app.gooddist;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Gooddistline;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GooddistlineDBT extends DatabaseBufferingThread {
    
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        
        // When no recKey criterion is present, this placeholder is the sole condition.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // Only the first recKey criterion counts. Its value, say master key 100, becomes
                // the condition masRecKey = 100 on the lines.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        // setup SQL
        super.local = false;
        // When the caller gives no order items, lines are sorted by lineNo; otherwise the caller's
        // order items are used.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(Gooddistline.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[] {LINE_NO}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray returns a new array, so clearing the working list does not affect the stored
        // parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(GooddistlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public GooddistlineDBT(Block block) {
        super(block);
    }
    
}
