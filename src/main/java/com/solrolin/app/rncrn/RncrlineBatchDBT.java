/*
 * Builds the SQL and bind parameters that load the RncrlineBatch rows of one master record.
 * setup() turns the first recKey criterion from the block into an equality test on masRecKey and
 * lets SQLUtility join it with AND, collecting bind values in a list. It orders by the block's
 * order items, or by lineNo when there are none, and stores the result in the inherited
 * prepared-statement fields.
 */
package com.solrolin.app.rncrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.RncrlineBatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RncrlineBatchDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(RncrlineBatchDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey"; //entity field
    private static final String LINE_NO = "lineNo"; //entity field

    public RncrlineBatchDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays CriteriaItem.NEVER_TRUE when the block gives no recKey criterion, so the query
        // then carries that constant instead of a master-key filter.
        CriteriaItem detailCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem masRecKeyCriteriaItem;
        CriteriaItem[] criteriaItems = super.getCriteriaItems();
        for (CriteriaItem criteriaItem : criteriaItems) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                detailCriteriaItem = masRecKeyCriteriaItem;
                // Only the first recKey criterion is used, so any later duplicate is ignored.
                break;
            }
        }
        super.local = false;
        StringBuilder commandBuilder = new StringBuilder(SQLUtility.toSQLWithAnds(RncrlineBatch.class, null, new CriteriaItem[]{detailCriteriaItem}, feedBackParameters));
        commandBuilder.append(super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementSQL = commandBuilder.toString();
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
