/*
 * Builds the SQL that loads one master's PurpbCatdiscItem lines. The framework's recKey criterion
 * is rewritten as an equality test on masRecKey, the SQL with its parameters is stored in the
 * inherited fields, and rows are ordered by lineNo then recKey unless order items are supplied.
 */
package com.solrolin.app.ppbcatdiscn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.PurpbCatdiscItem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PurpbCatdiscItemDBT extends DatabaseBufferingThread {

    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<>();
        // If no criterion names recKey, the query falls back to CriteriaItem.NEVER_TRUE. Only the
        // first recKey criterion is used, and all other criteria are dropped.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(PurpbCatdiscItem.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters);
        // With no order items, the default is lineNo and then recKey, and an empty boolean array
        // is passed for directions.
        super.preparedStatementSQL += (super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems());
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The list is cleared only after toArray has copied its values into the parameters.
        feedBackParameters.clear();

    }

    public PurpbCatdiscItemDBT(Block block) {
        super(block);
    }

    private static final Log LOG = LogFactory.getLog(PurpbCatdiscItemDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";
}
