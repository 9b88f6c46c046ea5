/*
 * Loads the Jvtax rows of one master record. setup copies the value of the block's first recKey
 * criterion into a masRecKey equality filter. It then stores the generated SQL and its bind
 * parameters in the base class fields.
 */
package com.solrolin.app.jvn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Jvtax;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JvtaxDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(JvtaxDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    public JvtaxDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();
        // CriteriaItem.NEVER_TRUE stays the filter when the block supplies no recKey criterion.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE, criteriaItem;

        for (Object element : super.getCriteriaItems()) {
            criteriaItem = (CriteriaItem) element;
            // The loop stops at the first recKey match, and criteria on other fields are ignored.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // Uses the block's order items when it has any. Otherwise it orders by recKey, passing an
        // empty direction array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Jvtax.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Bind values are taken from the list before clearing it, since clearing first would leave
        // none.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
