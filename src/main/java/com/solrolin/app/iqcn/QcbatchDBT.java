/*
 * Builds the query that loads Qcbatch rows for one master record. setup converts the incoming
 * recKey criterion into a masRecKey equality, so the batch block loads the children of the
 * selected master. Without a recKey criterion, it falls back to a never-true condition and loads
 * nothing. Rows are ordered by recKey unless order items are supplied.
 */
package com.solrolin.app.iqcn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Qcbatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QcbatchDBT extends DatabaseBufferingThread {
    
    public QcbatchDBT(Block block) {
        super(block);
    }
    
    @SuppressWarnings(value = {"unchecked", "rawtypes"})
    @Override
    public void setup() {
        List parameters = new ArrayList();
        
        // NEVER_TRUE is the fallback, so a missing recKey criterion yields an empty result instead
        // of every batch row.
        CriteriaItem masRecKeyCriteria = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem ci : super.getCriteriaItems()) {
            // Only the first recKey criterion is used. Its value is copied, but its keyword is
            // replaced with "=".
            if (REC_KEY.equals(ci.getFieldName())) {
                masRecKeyCriteria = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteria.setKeyWord("=");
                masRecKeyCriteria.setValue(ci.getValue());
                break;
            }
        }
        super.local = false;
        // toSQLWithAnds fills parameters with the bind values that match the placeholders it
        // emits.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Qcbatch.class,
                null, new CriteriaItem[]{masRecKeyCriteria}, parameters) +
                (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // toArray has already copied the values into a new array, so clearing the list does not
        // change the stored parameters.
        parameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(QcbatchDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
}
