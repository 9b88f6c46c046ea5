/*
 * Builds the prepared SELECT that loads the Mlmaschg children of one parent. It picks the recKey
 * criterion from those given to the thread and rewrites it as masRecKey = value. The SQL and its
 * parameters go to the superclass fields, and local is set false.
 */
package com.solrolin.app.ml;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Mlmaschg;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the Mlmaschg rows of the selected record: their masRecKey is the parent's recKey.
 */
public class MlmaschgDBT extends DatabaseBufferingThread {

    /**
     * Field name looked for among the incoming criteria.
     */
    private static final String PARENT_KEY = "recKey";
    /**
     * Mlmaschg field that receives the parent's key value.
     */
    private static final String CHILD_KEY = "masRecKey";

    @Override
    public void setup() {
        final List<Object> parameters = new ArrayList<Object>();
        // Without the parent's key the query stays NEVER_TRUE and loads nothing.
        CriteriaItem childKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey item is used; break stops the scan.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PARENT_KEY.equals(criteriaItem.getFieldName())) {
                // Declared as BigDecimal so the key is treated as a number.
                childKeyCriteriaItem = new CriteriaItem(CHILD_KEY, BigDecimal.class);
                childKeyCriteriaItem.setKeyWord("=");
                childKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // Rows default to recKey order; any order items supplied replace that entirely.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Mlmaschg.class, null, new CriteriaItem[] {childKeyCriteriaItem}, parameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[] {"recKey"}, new boolean[] {})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The list is filled while the SQL is built, so it is copied afterwards and then cleared.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    public MlmaschgDBT(Block block) {
        super(block);
    }
}
