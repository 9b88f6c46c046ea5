/*
 * Builds the prepared SQL and parameters for reading SochglineSbom rows whose masRecKey equals the
 * value of the block's recKey criterion, or uses CriteriaItem.NEVER_TRUE when no such criterion
 * exists. The default sort is lineNo then recKey unless the block supplies its own order items.
 * The SQL text and bound values are stored in inherited fields.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SochglineSbom;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SochglineSbomDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SochglineSbomDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public SochglineSbomDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> problemObjects = new ArrayList<Object>();
        // Used as is when no recKey criterion is found.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        {
            for (CriteriaItem ci : getCriteriaItems()) {
                // Only the first recKey criterion is used, because the loop breaks on a match.
                if (REC_KEY.equals(ci.getFieldName())) {
                    masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                    masRecKeyCriteriaItem.setKeyWord("=");
                    masRecKeyCriteriaItem.setValue(ci.getValue());
                    break;
                }
            }
        }
        local = false;

        // With no caller order items, rows come back by lineNo and then recKey; the empty boolean
        // array passes no direction flags.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(
                SochglineSbom.class,
                null,
                new CriteriaItem[] {
                    masRecKeyCriteriaItem
                },
                problemObjects
        )+ (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}): SQLUtility.toOrderBy(getOrderItems()));
        // Copies the values gathered by toSQLWithAnds before the list is cleared, so the stored
        // array keeps them.
        preparedStatementParameters = problemObjects.toArray();
        problemObjects.clear();
    }
}
