/*
 * Builds the query that loads NstkmasOrg rows for one master record. setup turns the block's
 * recKey criterion into an equality test on masRecKey. It stores the resulting SQL text and its
 * parameters in the inherited preparedStatementSQL and preparedStatementParameters fields.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.NstkmasOrg;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NstkmasOrgDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {

        // Begin instantiating local variables
        final List feedBackParameters = new ArrayList();
        // Starts as CriteriaItem.NEVER_TRUE, which stays the only criterion when there is no
        // recKey item. Only the first recKey item found is used.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        // End instantiating local variables

        local = false;
        // With no order items, rows are ordered by recKey with an empty direction array; otherwise
        // the block's own order items apply.
        preparedStatementSQL =
                SQLUtility.toSQLWithAnds(NstkmasOrg.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters) + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(getOrderItems()));
        // toArray copies the collected parameters before the list is cleared, so clearing it does
        // not empty the stored array.
        preparedStatementParameters = feedBackParameters.toArray();

        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(NstkmasOrgDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public NstkmasOrgDBT(Block block) {
        super(block);
    }
}
