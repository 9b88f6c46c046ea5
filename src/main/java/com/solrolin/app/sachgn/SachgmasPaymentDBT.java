/*
 * Sets up the query that loads SachgmasPayment rows for a single master record. The block's recKey
 * value is reused as a masRecKey equality condition, and that condition is the only filter passed
 * to SQLUtility. SQLUtility returns the SQL text and fills a list with the matching bind values.
 * setup then adds the sort clause and stores those values as the statement's parameters.
 */
package com.solrolin.app.sachgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SachgmasPayment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SachgmasPaymentDBT  extends DatabaseBufferingThread {


    public SachgmasPaymentDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Used as the only condition when none of the block's criteria is named recKey.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                // Only the first recKey criterion counts; any later ones are skipped.
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(SachgmasPayment.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters);
        // With no order items, rows sort by lineNo and then recKey; otherwise only the given order
        // items are used.
        super.preparedStatementSQL += (super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems());
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }


    private static final Log LOG = LogFactory.getLog(SachgmasPaymentDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
}
