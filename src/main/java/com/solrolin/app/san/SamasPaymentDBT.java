/*
 * Loads the SamasPayment rows that belong to one master record. setup looks through the block's
 * criteria for the first recKey item and rebuilds it as masRecKey = value, so the master's key
 * filters the payments. With no such item it falls back to CriteriaItem.NEVER_TRUE. The SQL
 * parameters collected while building the WHERE clause become the prepared-statement parameters.
 */
package com.solrolin.app.san;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SamasPayment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SamasPaymentDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SamasPaymentDBT.class);

    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public SamasPaymentDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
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
        // With no order items from the block, rows are sorted by lineNo and then recKey; otherwise
        // the block's own ordering applies.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                SamasPayment.class, null, new CriteriaItem[] { masRecKeyCriteriaItem }, feedBackParameters) +
                (super.getOrderItems().length == 0 ?
                        SQLUtility.toOrderBy(new String[] { LINE_NO, REC_KEY }, new boolean[0]) :
                        SQLUtility.toOrderBy(super.getOrderItems())
                );
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The list is cleared only after toArray has copied it, so the stored parameters keep
        // their values.
        feedBackParameters.clear();
    }

}
