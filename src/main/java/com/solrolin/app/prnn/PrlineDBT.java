/*
 * Builds the query that loads the Prline rows of one master record. setup takes the value of the
 * block's recKey criterion and uses it as a masRecKey equality condition. It then asks SQLUtility
 * for the SQL with that single condition plus an ORDER BY, and stores the text and bind values on
 * the inherited fields.
 */
package com.solrolin.app.prnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Prline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(PrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public PrlineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {

        // SQLUtility.toSQLWithAnds fills this list with the values gathered while it builds the
        // SQL, and they become the prepared statement parameters.
        List<Object> feedBackParameters = new ArrayList<Object>();
        String fieldName;
        // Stays NEVER_TRUE when the block has no recKey criterion, so the query is built with that
        // item instead of a key match.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            fieldName = criteriaItem.getFieldName();
            // Only the first recKey criterion counts; e.g. recKey = 1001 becomes masRecKey = 1001
            // and the loop stops.
            if (REC_KEY.equals(fieldName)) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // When the block gives no order items, rows are sorted by lineNo, then by recKey to break
        // ties.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                        Prline.class,
                        null,
                        new CriteriaItem[]{masRecKeyCriteriaItem},
                        feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the values, so clearing the list leaves the stored parameters
        // intact.
        feedBackParameters.clear();
    }
}
