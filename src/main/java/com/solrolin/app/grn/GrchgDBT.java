/*
 * Builds the prepared SELECT for the Grchg rows of one parent record. setup looks through the
 * block's criteria for the parent's recKey, turns it into a masRecKey-equals criterion, and uses
 * that single criterion as the whole WHERE. Rows are sorted by recKey unless the block gives order
 * items.
 */
package com.solrolin.app.grn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Grchg;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the Grchg rows of the selected record: its masRecKey is the parent's recKey.
 */
public class GrchgDBT extends DatabaseBufferingThread {

    private static final String PARENT_KEY = "recKey";
    private static final String CHILD_KEY = "masRecKey";

    @Override
    public void setup() {
        List<Object> parameters = new ArrayList<Object>();
        // Stays NEVER_TRUE when the parent passes no key, so no rows are loaded rather than all.
        CriteriaItem childKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The first recKey item wins because of the break. For example, [docId LIKE, recKey =
        // 1001] gives masRecKey = 1001.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PARENT_KEY.equals(criteriaItem.getFieldName())) {
                childKeyCriteriaItem = new CriteriaItem(CHILD_KEY, BigDecimal.class);
                childKeyCriteriaItem.setKeyWord("=");
                childKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // The WHERE holds only the child-key item; other criteria of the block are not added.
        // toSQLWithAnds puts that item's value into parameters.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Grchg.class, null, new CriteriaItem[] {childKeyCriteriaItem}, parameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[] {"recKey"}, new boolean[] {})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray returns a new array, so the clear below does not touch the stored parameters.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    public GrchgDBT(Block block) {
        super(block);
    }
}
