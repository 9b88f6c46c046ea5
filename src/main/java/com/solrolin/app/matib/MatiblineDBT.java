/*
 * Loads the lines of one master document. setup turns a recKey criterion from the block into a
 * masRecKey equality filter on Matibline, builds the prepared SQL and collects its parameters, and
 * orders by lineNo unless order items are given. The criteria and order items it reads come from
 * the block passed to the constructor.
 */
package com.solrolin.app.matib;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Matibline;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MatiblineDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();
        // Step 0: Derive the master record key criteria from the criteria items.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey item is used, and its value becomes the masRecKey value; for
        // example, recKey 1001 selects lines whose masRecKey is 1001. If no recKey item is found,
        // the NEVER_TRUE item stays in place.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        // Step 1: Setup and inherit fundamental information.
        super.local = false;
        // Step 2: Construct the prepared statement SQL string and corresponding parameters.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Matibline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters);
        // Step 3: Setup block ordering.
        super.preparedStatementSQL += super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems());
        // Step 4: Format the prepared statement parameter array.
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the collected parameters into a new array, so clearing the
        // list leaves preparedStatementParameters intact.
        feedBackParameters.clear();
    }
    
    public MatiblineDBT(Block block) {
        super(block);
    }

    private static final Log LOG = LogFactory.getLog(MatiblineDBT.class);
    /**
     * These names are compared as plain strings with criteria field names and entity properties.
     */
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
}
