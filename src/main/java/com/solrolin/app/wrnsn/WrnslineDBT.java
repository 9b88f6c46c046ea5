/*
 * Builds the prepared query that loads Wrnsline rows for one master record. The block's recKey
 * criterion becomes an equality test on masRecKey, and rows are sorted by the caller's order
 * items, or by lineNo then recKey when there are none. setup only fills the SQL and parameter
 * fields inherited from DatabaseBufferingThread.
 */
package com.solrolin.app.wrnsn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wrnsline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WrnslineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(WrnslineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public WrnslineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays CriteriaItem.NEVER_TRUE when no criterion is named recKey; otherwise the loop
        // replaces it with the first match only, because it breaks there.
        CriteriaItem wrnslineCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                wrnslineCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                wrnslineCriteriaItem.setKeyWord("=");
                wrnslineCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Wrnsline.class, null, new CriteriaItem[]{wrnslineCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toSQLWithAnds appends its bind values to feedBackParameters, so they are copied into the
        // array here before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
