/*
 * Builds the prepared SQL and parameters for reading SochglineSupp rows whose masRecKey equals the
 * value of the block's recKey criterion, or uses CriteriaItem.NEVER_TRUE when no such criterion is
 * present. The default sort is by recKey alone. The SQL and its values are stored in inherited
 * fields.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SochglineSupp;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SochglineSuppDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SochglineSuppDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    public SochglineSuppDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> problemObjects = new ArrayList<Object>();
        // Stays NEVER_TRUE unless a recKey criterion is found below.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        {
            for (CriteriaItem ci : getCriteriaItems()) {
                // The first recKey criterion wins, and its value is compared with masRecKey.
                if (REC_KEY.equals(ci.getFieldName())) {
                    masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                    masRecKeyCriteriaItem.setKeyWord("=");
                    masRecKeyCriteriaItem.setValue(ci.getValue());
                    break;
                }
            }
        }
        local = false;
        // Caller order items take precedence; otherwise rows are sorted by recKey only.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(
                SochglineSupp.class,
                null,
                new CriteriaItem[] {
                    masRecKeyCriteriaItem
                },
                problemObjects) + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{}): SQLUtility.toOrderBy(getOrderItems()));
        // The array holds its own copy of the collected values, so clearing the list afterwards
        // does not change it.
        preparedStatementParameters = problemObjects.toArray();
        problemObjects.clear();
    }
}
