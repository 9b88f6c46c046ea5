/*
 * Builds the detail query by turning the master's recKey criterion into an equality on masRecKey,
 * so detail rows follow the selected master message, and orders them by csId unless order items
 * were supplied.
 */
package com.solrolin.app.epbsmsenq;

import com.bririren.beans.Epbsmsdtl;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EpbsmsdtlDBT extends DatabaseBufferingThread {

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // without a master record key no detail rows are returned
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used; the loop stops on it.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        // With a single criterion, joining by OR adds nothing; SQLUtility fills feedBackParameters
        // with the bound values that become the statement parameters below.
        super.preparedStatementSQL = SQLUtility.toSQLWithOrs(Epbsmsdtl.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters);
        super.local = false;
        // With no order items this appends an ORDER BY on csId.
        super.preparedStatementSQL += super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"csId"}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems());
        
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public EpbsmsdtlDBT(Block subBlock) {
        super(subBlock);
    }
}
