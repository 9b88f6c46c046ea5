/*
 * Builds the query that loads the line rows of the selected master record. setup takes the recKey
 * criterion passed to this thread and reissues its value as masRecKey = ?. It writes the SQL and
 * bound values into the inherited preparedStatement fields and orders by itemNo unless order items
 * were supplied.
 */
package com.solrolin.app.mlsinv;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Mlsinvline;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MlsinvlineDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Only the first recKey criterion counts; without one, the filter stays
        // CriteriaItem.NEVER_TRUE.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The master's recKey becomes the line's masRecKey: for example, a master with
                // recKey 120 loads lines where masRecKey = 120, compared as BigDecimal.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Mlsinvline.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                    ITEM_NO
                }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Bound values follow placeholder order; the list is cleared once it has been copied into
        // the array.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(MlsinvlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String ITEM_NO = "itemNo";
    /**
     * Instantiates the <code>MlsinvlineDBT</code>.
     *
     * @param block Block for the <code>MlsinvlineDBT</code> to buffer.
     */
    public MlsinvlineDBT(Block block) {
        super(block);
    }
}
