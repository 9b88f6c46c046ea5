/*
 * Database buffering thread that loads the Poline rows of one master record that have no
 * refRecKey. setup maps the block's recKey criterion onto masRecKey and adds an IS NULL test on
 * refRecKey. Both are joined with AND into the prepared SQL. Rows are ordered by lineNo, then
 * recKey, unless the block supplies its own order items.
 */
package com.solrolin.app.pon;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Poline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PolineDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        
        /* Only need MasRecKey and NOT exist RefRecKey in criteria */
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The first recKey criterion's value becomes masRecKey = value. Without one, the item
        // stays CriteriaItem.NEVER_TRUE, and the refRecKey test is still added.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PolineDBT.REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(PolineDBT.MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(PolineDBT.REF_REC_KEY, BigInteger.class);
        // The keyword carries the whole IS NULL test, so no value is set on this item.
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        
        super.local = false;
        // toSQLWithAnds fills feedBackParameters with the statement's values. The list is copied
        // into preparedStatementParameters and then cleared, which leaves the copied array intact.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Poline.class, null, new CriteriaItem[] {masRecKeyCriteriaItem, refRecKeyCriteriaItem}, feedBackParameters)
                + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[] {PolineDBT.LINE_NO, PolineDBT.REC_KEY}, new boolean[] {})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        
        feedBackParameters.clear();
    }
    
    private final static Log LOG = LogFactory.getLog(PolineDBT.class);
    
    private final static String REC_KEY = "recKey";
    
    private final static String MAS_REC_KEY = "masRecKey";
    
    private final static String REF_REC_KEY = "refRecKey";
    
    private final static String LINE_NO = "lineNo";
    
    public PolineDBT(Block block) {
        super(block);
    }
}
