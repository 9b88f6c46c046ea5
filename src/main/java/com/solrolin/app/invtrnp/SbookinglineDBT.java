/*
 * Builds the query for the lines of one booking master. setup looks among the block's criteria for
 * a recKey criterion and reuses its value as an equality test on masRecKey. It then stores the SQL
 * and its parameters for the buffering superclass to run.
 */
package com.solrolin.app.invtrnp;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sbookingline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbookinglineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SbookinglineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";

    public SbookinglineDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();
        // Starts as CriteriaItem.NEVER_TRUE and is replaced only when a recKey criterion is found.
        // Because the loop breaks, only the first such criterion counts.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The value is moved to another field, so a recKey criterion with value 42 becomes
                // masRecKey = 42, which selects that master's lines.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // With no order items, lines sort by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Sbookingline.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toSQLWithAnds added the criterion's value to feedBackParameters, so the array matches
        // the placeholders in the SQL.
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the values into a new array, so clearing the list leaves the
        // parameters intact.
        feedBackParameters.clear();
    }
}
