/*
 * Loads the Qcmas records linked to one source record. setup looks for the recKey criterion held
 * by the DatabaseBufferingThread base class and turns it into a srcRecKey equality filter. It then
 * stores the SQL and its parameters on the base class. Without caller order items, results are
 * sorted by recKey.
 */
package com.solrolin.app.matrn;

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
    private static final String REC_KEY = "recKey";
    private static final String SRC_REC_KEY = "srcRecKey";

    public QcmasDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> preparedStatementParameterList = new ArrayList<Object>();
        // With no recKey criterion this NEVER_TRUE item is the query's only condition.
        CriteriaItem srcRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem ci : super.getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                // The match uses srcRecKey, not masRecKey; a source recKey of 1001 gives srcRecKey
                // = 1001, and only the first recKey criterion is read.
                srcRecKeyCriteriaItem = new CriteriaItem(SRC_REC_KEY, BigInteger.class);
                srcRecKeyCriteriaItem.setKeyWord("=");
                srcRecKeyCriteriaItem.setValue(ci.getValue());

                break;
            }
        }

        super.local = false;
        // toSQLWithAnds adds each bound value to the list while writing the WHERE clause; the
        // default sort is by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Qcmas.class, null, new CriteriaItem[]{srcRecKeyCriteriaItem},
                preparedStatementParameterList)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = preparedStatementParameterList.toArray();

        // The list is cleared only after toArray has copied its values into the parameter array.
        preparedStatementParameterList.clear();
    }
}
