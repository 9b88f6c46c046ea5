/*
 * Builds the SQL and bind parameters that load the Rncrref rows of one master record. setup() maps
 * the block's first recKey criterion onto an equality test on masRecKey and renders it with
 * SQLUtility. It orders by the block's order items, or by lineNo then recKey by default, and
 * leaves the results in the inherited prepared-statement fields.
 */
package com.solrolin.app.rncrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Rncrref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RncrrefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(RncrrefDBT.class);

    private static final String MAS_REC_KEY = "masRecKey"; //entity field
    private static final String REC_KEY = "recKey"; //entity field
    private static final String LINE_NO = "lineNo"; //entity field

    public RncrrefDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Kept as NEVER_TRUE when no recKey criterion arrives from the block, so no master-key
        // filter is added.
        CriteriaItem detailCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem masRecKeyCriteriaItem;
        CriteriaItem[] criteriaItems = super.getCriteriaItems();
        for (CriteriaItem criteriaItem : criteriaItems) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                detailCriteriaItem = masRecKeyCriteriaItem;
                break;
            }
        }
        super.local = false;
        StringBuilder commandBuilder = new StringBuilder(SQLUtility.toSQLWithAnds(Rncrref.class, null, new CriteriaItem[]{detailCriteriaItem}, feedBackParameters));
        // recKey follows lineNo so that rows with equal line numbers still come back in a fixed
        // order.
        commandBuilder.append(super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementSQL = commandBuilder.toString();
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
