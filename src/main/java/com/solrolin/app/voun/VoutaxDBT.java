/*
 * Builds the query for Voutax rows as a non-local buffering thread. setup turns a recKey criterion
 * from the block into a masRecKey equality criterion, so rows are fetched by their master record
 * key. It then stores the SQL and its bound parameters in the superclass fields.
 */
package com.solrolin.app.voun;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Voutax;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Customized database buffering thread for non-local voutax.
 */
public class VoutaxDBT extends DatabaseBufferingThread {
    public void setup() {
        java.util.List<Object> feedBackParameters = new java.util.ArrayList<Object>();
        
        // Converts recKey to masRecKey
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is converted, and every other criterion is ignored.
        // Without one, the CriteriaItem.NEVER_TRUE item goes into the query unchanged.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, java.math.BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
    
        super.local = false;
        // toSQLWithAnds appends bound values to feedBackParameters. When the block gives no order
        // items, rows are ordered by recKey, and the empty boolean array supplies no direction
        // flags.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Voutax.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters) +
                (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {"recKey"}, new boolean[0]) :
                SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the values into a new array, so clearing the list afterwards leaves the
        // stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(VoutaxDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    
    public VoutaxDBT(Block block) {
        super(block);
    }
    
}
