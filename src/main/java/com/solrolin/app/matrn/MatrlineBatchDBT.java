/*
 * Loads the MatrlineBatch rows that belong to one parent record. setup reads the criteria and
 * order items held by the DatabaseBufferingThread base class. It turns the parent's recKey
 * criterion into a masRecKey equality filter, then stores the resulting SQL and its parameters in
 * the base class's fields.
 */
package com.solrolin.app.matrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.MatrlineBatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MatrlineBatchDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(MatrlineBatchDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public MatrlineBatchDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {

        List<Object> preparedStatementParameterList = new ArrayList<Object>();
        // NEVER_TRUE stays the only filter when no recKey criterion is supplied.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem ci : super.getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                // Only the first recKey criterion is used, and its value is carried over whatever
                // its own keyword was; a parent recKey of 1001 becomes masRecKey = 1001.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(ci.getValue());

                break;
            }
        }

        super.local = false;
        // toSQLWithAnds fills the parameter list as it builds the WHERE text; when the caller
        // gives no order items, rows are sorted by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(MatrlineBatch.class, null, new CriteriaItem[]{masRecKeyCriteriaItem},
                preparedStatementParameterList)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = preparedStatementParameterList.toArray();

        // toArray has already copied the parameters into a new array, so clearing the list leaves
        // preparedStatementParameters intact.
        preparedStatementParameterList.clear();
    }
}
