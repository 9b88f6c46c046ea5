/*
 * Builds the prepared SQL and bound parameters that load Qcmas rows whose srcRecKey equals the
 * recKey value found in the block's criteria. setup reads the inherited criteria and order items,
 * turns them into one WHERE condition plus an ORDER BY clause, and stores the statement text and
 * parameter array in inherited fields.
 */
package com.solrolin.app.spn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Qcmas;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QcmasDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(QcmasDBT.class);
    private static final String SRC_REC_KEY = "srcRecKey";
    private static final String REC_KEY = "recKey";

    public QcmasDBT(Block block) {
        super(block);
    }
      
    public void setup() {
        List<Object> feedBackParameters = new ArrayList();
        
        CriteriaItem srcRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        // Only the first criterion named recKey is used. Its value is carried over into a new
        // equality test on srcRecKey. If no such criterion exists, the NEVER_TRUE item set above
        // is passed on unchanged.
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())){
                srcRecKeyCriteriaItem = new CriteriaItem(SRC_REC_KEY, BigInteger.class);
                srcRecKeyCriteriaItem.setKeyWord("=");
                srcRecKeyCriteriaItem.setValue(item.getValue());
                break;
            }
        }

        super.local = false;
        // Order items given by the caller take precedence; with none, rows are sorted by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Qcmas.class, null, new CriteriaItem[]{srcRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
