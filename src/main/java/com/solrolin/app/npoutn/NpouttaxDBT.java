/*
 * Loads the Npouttax rows that belong to one master record. setup maps the block's recKey
 * criterion to a masRecKey = value condition and builds the prepared SQL and parameters with
 * SQLUtility. The rows are ordered by recKey unless the block supplies its own order items.
 */
package com.solrolin.app.npoutn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Npouttax;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NpouttaxDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(NpouttaxDBT.class);

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // NEVER_TRUE stays in force when no recKey criterion exists, so nothing is selected in
        // that case.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion is used, and its value is the master key.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = new StringBuilder()
                .append(SQLUtility.toSQLWithAnds(
                        Npouttax.class,
                        null,
                        new CriteriaItem[]{masRecKeyCriteriaItem},
                        feedBackParameters))
                .append(
                        super.getOrderItems().length == 0
                        ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0])
                        : SQLUtility.toOrderBy(super.getOrderItems()))
                .toString();

        // toArray copies the collected placeholder values, so clearing the list does not empty the
        // stored array.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public NpouttaxDBT(Block block) {
        super(block);
    }
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
}
