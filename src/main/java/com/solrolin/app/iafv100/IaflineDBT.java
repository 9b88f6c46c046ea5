/*
 * Builds the Iafline select for a detail block: the parent's recKey criterion becomes a BigDecimal
 * equality on mainRecKey, SQLUtility writes the SQL and collects the bound value, and an ORDER BY
 * follows. The superclass then runs it.
 */
package com.solrolin.app.iafv100;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Iafline;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the Iafline rows of the selected record: its mainRecKey is the parent's recKey.
 */
public class IaflineDBT extends DatabaseBufferingThread {

    private static final String PARENT_KEY = "recKey";
    private static final String CHILD_KEY = "mainRecKey";

    @Override
    public void setup() {
        List<Object> parameters = new ArrayList<Object>();
        // Stays NEVER_TRUE when the parent passes no key, so no rows are loaded rather than all.
        CriteriaItem childKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is mapped; every other criterion the block holds stays
        // out of the query.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PARENT_KEY.equals(criteriaItem.getFieldName())) {
                childKeyCriteriaItem = new CriteriaItem(CHILD_KEY, BigDecimal.class);
                childKeyCriteriaItem.setKeyWord("=");
                childKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // Lines default to lineNo order with recKey breaking ties, unless the block has order
        // items.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Iafline.class, null, new CriteriaItem[] {childKeyCriteriaItem}, parameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[] {"lineNo", "recKey"}, new boolean[] {})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // The array from toArray is independent of the list, so this clear leaves it as stored.
        parameters.clear();
    }

    public IaflineDBT(Block block) {
        super(block);
    }
}
