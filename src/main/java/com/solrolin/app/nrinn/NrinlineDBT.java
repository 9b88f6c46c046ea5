/*
 * Builds the query that loads the Nrinline rows belonging to one master record, for a buffering
 * thread that runs it. setup() looks for a recKey criterion among the thread's criteria and turns
 * its value into a masRecKey equality filter on Nrinline. The generated SQL and its bind values go
 * into the inherited preparedStatementSQL and preparedStatementParameters fields.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Nrinline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NrinlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(NrinlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays NEVER_TRUE when no recKey criterion is present, so the query is then built from
        // that constant instead of a master key.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion is used because of the break; for recKey = 42 the
            // filter becomes masRecKey = 42.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        local = false;
        // With no caller order items the rows are ordered by lineNo, then recKey, with an empty
        // direction array; otherwise the caller's order items are used as given.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(Nrinline.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));


        // toSQLWithAnds filled feedBackParameters with the bind values for its SQL, and they are
        // copied here in that same order.
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public NrinlineDBT(Block block) {
        super(block);
    }
}
