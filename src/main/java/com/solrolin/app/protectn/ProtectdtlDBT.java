/*
 * Loads the Protectdtl rows of one parent line. setup() maps the recKey criterion it is given onto
 * masRecKey and builds the SQL with that single condition and an ORDER BY clause. It leaves the
 * statement and its bound values in the inherited fields.
 */
package com.solrolin.app.protectn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Protectdtl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProtectdtlDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        // Select only rows belonging to the parent line; nothing if no parent key is given
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The first recKey criterion wins, and the loop stops there. Its value, say 2002, yields
        // masRecKey = 2002, and every other criterion is ignored.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());

                break;
            }
        }

        super.local = false;
        // With no order items, rows come back sorted by recKey; otherwise the supplied order items
        // decide the order.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
            Protectdtl.class,
            null,
            new CriteriaItem[]{masRecKeyCriteriaItem},
            feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameter list filled during SQL building is copied to an array first, so the clear
        // that follows does not affect the stored values.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(ProtectdtlDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public ProtectdtlDBT(Block block) {
        super(block);
    }
}
