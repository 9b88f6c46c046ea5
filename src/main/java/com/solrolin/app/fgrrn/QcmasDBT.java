/*
 * Builds the parameterised query that loads the Qcmas rows whose srcRecKey equals the owner's
 * recKey criterion value. setup stores the SQL text and its parameters in the inherited
 * prepared-statement fields for the buffering thread to run.
 */
package com.solrolin.app.fgrrn;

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

/**
 * <p>Title: QcmasDBT</p>
 *
 **/
public class QcmasDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(QcmasDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String SRC_REC_KEY = "srcRecKey";

    public QcmasDBT(Block owner) {
        super(owner);
    }
    
    @Override
    public void setup() {
        //Set SQL
        List<Object> parameters = new ArrayList();
        // Stays NEVER_TRUE when no recKey criterion exists, so the query matches no rows rather
        // than every record.
        CriteriaItem srcRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion counts; the break ends the scan.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                srcRecKeyCriteriaItem = new CriteriaItem(SRC_REC_KEY, BigInteger.class);
                srcRecKeyCriteriaItem.setKeyWord("=");
                srcRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        local = false;
        // When no order items are set, rows are ordered by recKey alone, since Qcmas is not
        // ordered by line number.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(Qcmas.class, null, new CriteriaItem[] {srcRecKeyCriteriaItem}, parameters)
                + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {REC_KEY}, new boolean[] {}) : SQLUtility.toOrderBy(getOrderItems()));
        // toSQLWithAnds fills the list in placeholder order, so the values are copied out before
        // the list is cleared.
        preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
}
