/*
 * Builds the parameterized query that loads the Sampletrline rows of one master record, limited to
 * rows whose refRecKey is null. setup() finds the recKey criterion among the block's criteria and
 * turns its value into a masRecKey equality condition, keeping CriteriaItem.NEVER_TRUE when there
 * is none. Both conditions go to SQLUtility.toSQLWithAnds. The order comes from the block's order
 * items, or is lineNo then recKey when the block has none.
 */
package com.solrolin.app.sampletrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sampletrline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SampletrlineDBT extends DatabaseBufferingThread {

    public SampletrlineDBT(Block block) {
        super(block);
    }

    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // The loop stops at the first recKey item, so any later ones are ignored.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        // only top-level lines, i.e. lines without a referenced parent line
        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        // No value is set on this item; the keyword alone completes the test on refRecKey.
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Sampletrline.class,
                null, new CriteriaItem[]{
                    masRecKeyCriteriaItem, refRecKeyCriteriaItem
                }, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                            LINE_NO, REC_KEY
                        },
                        new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The array from toArray is a separate copy, so clearing the list afterwards does not
        // affect it.
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(SampletrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";
}
