/*
 * Builds the SQL and bind parameters that load the Rncrline rows of one master record, keeping
 * only rows whose refRecKey is null. setup() maps the block's first recKey criterion onto an
 * equality test on masRecKey and adds a refRecKey IS NULL test. SQLUtility joins the two with AND.
 * Rows are ordered by the block's order items, or by lineNo and then recKey when there are none,
 * and the result goes into the inherited prepared-statement fields.
 */
package com.solrolin.app.rncrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Rncrline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RncrlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(RncrlineDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey"; //entity field
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo"; //entity field

    public RncrlineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Left as NEVER_TRUE when the block gives no recKey criterion, which leaves only that
        // constant and the refRecKey test in the query.
        CriteriaItem detailCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem masRecKeyCriteriaItem;
        CriteriaItem refRecKeyCriteriaItem;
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
        // Limits rows to those with no refRecKey; this item carries only its keyword and no value.
        refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        super.local = false;
        StringBuilder commandBuilder = new StringBuilder(SQLUtility.toSQLWithAnds(Rncrline.class, null, new CriteriaItem[]{detailCriteriaItem, refRecKeyCriteriaItem}, feedBackParameters));
        // recKey as the second sort key fixes the order among lines that share a lineNo.
        commandBuilder.append(super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementSQL = commandBuilder.toString();
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
