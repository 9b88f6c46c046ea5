/*
 * Loads the ProtectStore rows of one parent record. setup() turns the recKey criterion it is
 * handed into a masRecKey filter and builds an SQL statement from it. It adds an ORDER BY clause
 * and stores the statement and its bound values in the inherited fields.
 */
package com.solrolin.app.protectn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.ProtectStore;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProtectStoreDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        // Select only rows belonging to the parent record; nothing if no parent key is given
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first criterion named recKey is used, and all other criteria are dropped. For
        // example, recKey = 1001 becomes the condition masRecKey = 1001.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());

                break;
            }
        }

        super.local = false;
        // Rows are ordered by recKey when no order items are set, and otherwise by the given order
        // items.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
            ProtectStore.class,
            null,
            new CriteriaItem[]{masRecKeyCriteriaItem},
            feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toSQLWithAnds fills feedBackParameters with the bound values. They are copied to a new
        // array before the list is cleared, so clearing leaves the stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    
    private static final Log LOG = LogFactory.getLog(ProtectStoreDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public ProtectStoreDBT(Block block) {
        super(block);
    }
    
}
