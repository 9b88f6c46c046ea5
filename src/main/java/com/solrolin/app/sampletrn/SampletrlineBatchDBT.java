/*
 * Builds the parameterized query that loads SampletrlineBatch rows for one master record. setup()
 * finds a recKey item among the block's criteria, turns its value into a masRecKey equality
 * condition, and keeps CriteriaItem.NEVER_TRUE if there is no such item. The SQL is ordered by the
 * block's order items, or by lineNo then recKey when there are none. The SQL and the bind values
 * collected in feedBackParameters are stored in the inherited preparedStatementSQL and
 * preparedStatementParameters fields.
 */
package com.solrolin.app.sampletrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SampletrlineBatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SampletrlineBatchDBT extends DatabaseBufferingThread {

    public SampletrlineBatchDBT(Block block) {
        super(block);
    }

    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Only the first item named recKey counts. Its value is copied into a new masRecKey item
        // with keyword '=', so the search runs on the master key and not on the row's own key.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                SampletrlineBatch.class,
                null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                            LINE_NO, REC_KEY
                        },
                        new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray returns a new array, so clearing the list afterwards leaves the stored
        // parameters intact.
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(SampletrlineBatchDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
}
