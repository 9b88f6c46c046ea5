/*
 * Loads the Jvline rows that belong to one master record. setup() searches the block's criteria
 * for a recKey item and turns it into a masRecKey "=" filter, so the row's own recKey is matched
 * against each line's masRecKey. It then builds the prepared SQL and its parameter array, ordering
 * by the block's order items or, when there are none, by lineNo.
 */
package com.solrolin.app.jvn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Jvline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JvlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(JvlineDBT.class);

    /**
     * Field names used to build the criteria and the ordering.
     */
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    /**
     * Constructs a <code>JvlineDBT</code> object.
     *
     * @param block
     */
    public JvlineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();
        // If no recKey criterion is present, CriteriaItem.NEVER_TRUE stays in place as the only
        // filter.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used; break stops the search. Any other criteria are
        // dropped, so the query filters on masRecKey alone.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // toSQLWithAnds appends the bind values to feedBackParameters. When the block gives no
        // order items, the SQL orders by lineNo with an empty flags array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Jvline.class, null, new CriteriaItem[]{
            masRecKeyCriteriaItem
        },
                feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the list, so clearing it on the next line leaves the stored parameters
        // intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();

    }
}
