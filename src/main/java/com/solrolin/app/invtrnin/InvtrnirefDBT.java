/*
 * Builds the query that loads the reference rows of one master record. setup rewrites the block's
 * first recKey criterion as an equality on masRecKey. It orders by the block's order items, or by
 * lineNo then recKey when there are none. It stores the SQL and a copied parameter array in the
 * inherited prepared-statement fields.
 */
package com.solrolin.app.invtrnin;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invtrniref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtrnirefDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(InvtrnirefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
        
    public InvtrnirefDBT(Block bck) {
        super(bck);        
    }
    
    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // When the block supplies no recKey criterion, this NEVER_TRUE item is used in place of a
        // master key filter.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // The master's recKey value is matched against masRecKey, and the break makes the
            // first such criterion win.
            if(REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        local = false;
        // toSQLWithAnds appends each bound value to feedBackParameters as it writes the WHERE
        // clause. The empty boolean array passes no sort directions for the default order.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(Invtrniref.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters) 
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameter array is copied out before the working list is cleared, so the stored
        // values survive the clear.
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
}
