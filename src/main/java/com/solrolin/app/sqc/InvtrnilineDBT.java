/*
 * Loads the Invtrniline lines belonging to one header record. The caller's recKey criterion is
 * rewritten as masRecKey equal to that value, and the built SQL with its parameters is set on the
 * base thread for a non-local query.
 */
package com.solrolin.app.sqc;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invtrniline;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtrnilineDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        List<Object> parameters = new ArrayList<>();
        // If no recKey criterion exists, NEVER_TRUE stays in place; every other criterion is
        // ignored.
        CriteriaItem masRecKeyItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyItem.setKeyWord("=");
                masRecKeyItem.setValue(criteriaItem.getValue());
                // Stopping at the first match means a repeated recKey criterion has no effect.
                break;
            }
        }

        super.local = false;        
        // Example: recKey = 57 yields the condition masRecKey = 57. Lines are ordered by lineNo
        // unless order items are given.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Invtrniline.class, null, new CriteriaItem[]{masRecKeyItem}, parameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // Clearing is harmless because toArray produced an independent array.
        parameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(InvtrnilineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public InvtrnilineDBT(Block block) {
        super(block);
    }
}
