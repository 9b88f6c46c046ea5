/*
 * Builds the query that loads the Invtrnpline rows of one master record. The block's recKey
 * criterion becomes a masRecKey filter. The SQL text and its bound values are left in the
 * inherited preparedStatementSQL and preparedStatementParameters fields.
 */
package com.solrolin.app.invtrnpn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invtrnpline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtrnplineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvtrnplineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public InvtrnplineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList();
        // lines belong to the master whose recKey is given; match nothing if none is given
        CriteriaItem invtrnpmasCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first criterion named recKey is used, and its value is copied unchanged into
        // the masRecKey filter. Every other block criterion is dropped, so this query cannot be
        // narrowed by any other field.
        for (final CriteriaItem ci : super.getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                invtrnpmasCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                invtrnpmasCriteriaItem.setKeyWord("=");
                invtrnpmasCriteriaItem.setValue(ci.getValue());
                break;
            }
        }

        super.local = false;
        // With no order items on the block, rows come back sorted by lineNo and then by recKey,
        // which breaks ties between equal line numbers. Otherwise the block's own ordering
        // replaces this default entirely.
        super.preparedStatementSQL = SQLUtility
                .toSQLWithAnds(Invtrnpline.class,
                null,
                new CriteriaItem[]{invtrnpmasCriteriaItem},
                feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The values collected while the SQL was built are copied to an array before the list is
        // cleared. The array is a separate copy, so clearing the list leaves the statement
        // parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
