/*
 * Builds the query that loads the line rows of one master record. setup takes the first recKey
 * criterion from the block and rewrites it as masRecKey equal to that value. It then adds the
 * block's ordering, or lineNo then recKey when the block gives none. The resulting SQL and
 * parameter array are stored in the inherited prepared-statement fields.
 */
package com.solrolin.app.invtrnin;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invtrniline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtrnilineDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(InvtrnilineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";
        
    public InvtrnilineDBT(Block bck) {
        super(bck);        
    }
    
    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // When no recKey criterion is present, this NEVER_TRUE item is what gets passed to
        // toSQLWithAnds, not a master key filter.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // The master document's own key is matched against the lines' masRecKey column. Later
            // recKey criteria are ignored because of the break.
            if(REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        local = false;
        // Bound values are collected into feedBackParameters while the WHERE text is built. The
        // default ordering passes an empty direction array.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(Invtrniline.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters) 
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The array is a separate copy, so the clear that follows does not empty
        // preparedStatementParameters.
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
}
