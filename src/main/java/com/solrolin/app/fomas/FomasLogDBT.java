/*
 * Builds the SELECT for FomasLog rows of a single parent. The value of a recKey search criterion
 * becomes an equality test on masRecKey, and rows are sorted by the requested order, or by recKey
 * when none is given.
 */
package com.solrolin.app.fomas;

import com.bririren.beans.FomasLog;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FomasLogDBT extends DatabaseBufferingThread {

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public FomasLogDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // log rows follow the master's recKey; nothing matches without one
        CriteriaItem criteriaItemMasRecKey = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used and all other criteria are ignored. Without a
        // recKey criterion, the NEVER_TRUE default yields an empty result.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // For example, a criterion recKey = 42 becomes masRecKey = 42, with 42 bound as
                // the query's single parameter.
                criteriaItemMasRecKey = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                criteriaItemMasRecKey.setKeyWord("=");
                criteriaItemMasRecKey.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(FomasLog.class, null,
                new CriteriaItem[]{
                    criteriaItemMasRecKey
                }, feedBackParameters) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{
                    REC_KEY
                }, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The copied array survives the clear that follows.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
