/*
 * Prepares the query for the Sampletrref rows whose masRecKey matches one master key, and stores
 * it in the inherited preparedStatementSQL and preparedStatementParameters fields. setup() turns
 * the block's recKey criterion into a masRecKey '=' criterion; without one,
 * CriteriaItem.NEVER_TRUE is passed instead. Rows are ordered by the block's order items, or by
 * lineNo then recKey by default.
 */
package com.solrolin.app.sampletrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sampletrref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SampletrrefDBT extends DatabaseBufferingThread {

    public SampletrrefDBT(Block block) {
        super(block);
    }

    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Only the first recKey item is used; the break skips any later ones.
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
                Sampletrref.class,
                null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                            LINE_NO, REC_KEY
                        },
                        new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameters array is already a copy, so the clear does not touch it.
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(SampletrrefDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
}
