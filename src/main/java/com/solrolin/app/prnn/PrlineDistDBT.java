/*
 * Builds the query that loads the PrlineDist rows of one master record. setup turns the block's
 * recKey criterion into a masRecKey equality condition. SQLUtility then builds the SQL with an
 * ORDER BY, and the text and bind values go on the inherited fields.
 */
package com.solrolin.app.prnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.PrlineDist;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrlineDistDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(PrlineDistDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    public PrlineDistDBT(Block block) {
        super(block);
    }
    
   @Override
    public void setup() {

        // toSQLWithAnds puts the bind values it collects into this list; they become the prepared
        // statement parameters.
        List<Object> feedBackParameters = new ArrayList<Object>();
        String fieldName;
        // With no recKey criterion this NEVER_TRUE item is what the query is built from.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            fieldName = criteriaItem.getFieldName();
            // Only the first recKey criterion is used; e.g. recKey = 1001 becomes masRecKey =
            // 1001.
            if (REC_KEY.equals(fieldName)) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // Without order items from the block, rows are sorted by recKey alone, unlike PrlineDBT,
        // which sorts by lineNo first.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                        PrlineDist.class,
                        null,
                        new CriteriaItem[]{masRecKeyCriteriaItem},
                        feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{REC_KEY})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The array is a copy, so clearing the list does not touch the stored parameters.
        feedBackParameters.clear();
    }

}
