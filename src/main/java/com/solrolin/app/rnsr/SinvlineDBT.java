/*
 * Builds the prepared query for the Sinvline rows of one master record. It copies the block's
 * recKey value into a masRecKey equality, requires a null refRecKey, orders the rows, and stores
 * the SQL and its bound values on the inherited fields.
 */
package com.solrolin.app.rnsr;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sinvline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SinvlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SinvlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public SinvlineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();

        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE; // Prohibits any chance of
        // record found for the query
        // without any criteria
        // items
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion is used, because the loop breaks on it; if none is
            // found, the NEVER_TRUE item stays in place.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        // This item binds no value, since IS NULL takes none, so the parameter list holds only the
        // masRecKey value when one was found.
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");

        super.local = false;
        // lineNo is the default sort key; any order items from the block replace it completely.
        super.preparedStatementSQL = new StringBuilder()
                .append(SQLUtility.toSQLWithAnds(Sinvline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem, refRecKeyCriteriaItem}, feedBackParameters))
                .append(super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()))
                .toString();

        super.preparedStatementParameters = feedBackParameters.toArray();
        // Clearing the list after toArray is harmless, because the stored array is a separate
        // copy.
        feedBackParameters.clear();
    }
}
