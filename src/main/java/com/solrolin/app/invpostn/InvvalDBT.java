package com.solrolin.app.invpostn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invval;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the stock value rows of one posting, keyed by that posting's recKey (invPostKey here).
 */
public class InvvalDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvvalDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String INV_POST_KEY = "invPostKey";

    public InvvalDBT(Block block) {
        super(block);
    }

    /**
     * Prepares the SQL and bind values before loading. The WHERE clause fills feedBackParameters
     * as it is built.
     */
    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Starts as NEVER_TRUE so that with no recKey criterion the query matches no rows.
        CriteriaItem linkCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion is used, rewritten as invPostKey = value.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The recKey value passes through unchanged. Declaring it BigInteger does not
                // convert it here.
                linkCriteriaItem = new CriteriaItem(INV_POST_KEY, BigInteger.class);
                linkCriteriaItem.setKeyWord("=");
                linkCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // If the caller supplies order items, they fully replace the recKey default.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Invval.class, null, new CriteriaItem[] {linkCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray made a separate array, so clearing the list keeps the prepared parameters.
        feedBackParameters.clear();
    }
}
