/*
 * Builds the query that loads the Invtrnpref rows of one master record. It turns the block's
 * recKey criterion into a masRecKey equality filter and adds an ordering. The results are stored
 * in the inherited SQL and parameter fields for the buffering thread to run.
 */
package com.solrolin.app.invtrnpn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invtrnpref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtrnprefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvtrnprefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public InvtrnprefDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList();
        // references belong to the master whose recKey is given; match nothing if none is given
        CriteriaItem invtrnpmasCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The loop stops at the first recKey criterion. Its value, which may itself be null,
        // becomes the masRecKey value, and all other criteria are left out of the query.
        for (final CriteriaItem ci : super.getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                invtrnpmasCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                invtrnpmasCriteriaItem.setKeyWord("=");
                invtrnpmasCriteriaItem.setValue(ci.getValue());
                break;
            }
        }

        super.local = false;
        // Only the one master filter goes into the WHERE clause. Without block order items the
        // default order is lineNo, then recKey, so rows with the same line number still come back
        // in a fixed order.
        super.preparedStatementSQL = SQLUtility
                .toSQLWithAnds(Invtrnpref.class,
                null,
                new CriteriaItem[]{invtrnpmasCriteriaItem},
                feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray returns a new array, so clearing the list afterwards does not empty the prepared
        // statement parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
