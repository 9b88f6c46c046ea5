/*
 * Turns the recKey criterion of the block into a masRecKey filter on Wgrref. It stores the
 * resulting SQL and its bound values in the inherited fields that the buffering thread uses.
 */
package com.solrolin.app.wgrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wgrref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the Wgrref rows of one parent record, matched on masRecKey.
 */
public class WgrrefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(WgrrefDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public WgrrefDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList();
        // Stays NEVER_TRUE unless a recKey criterion is found, so without one NEVER_TRUE is the
        // condition placed in the query.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem item : super.getCriteriaItems()) {
            // Only the first recKey item counts, and its value is copied onto masRecKey. For
            // example, recKey 42 gives masRecKey = 42, ordered by recKey when the block has no
            // order items.
            if (REC_KEY.equals(item.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(item.getValue());
                break;
            }
        }

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Wgrref.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already produced a separate array, so clearing the list here leaves
        // preparedStatementParameters unchanged.
        feedBackParameters.clear();
    }
}
