/*
 * Builds the prepared SQL query and bind parameters that load Crnline rows for a block. setup()
 * maps the block's recKey criterion onto masRecKey, adds a test that refRecKey is null, and lets
 * SQLUtility render both criteria joined by AND. It then appends the block's order items, or a
 * default ordering by lineNo and then recKey.
 */
package com.solrolin.app.crnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Crnline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CrnlineDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(CrnlineDBT.class);
    
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem[] criteriaItems = null;
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The loop stops at the first recKey criterion and reuses its value as a masRecKey
        // equality; without one, NEVER_TRUE is kept in its place.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        // This item has a keyword but no value, so it is rendered as an IS NULL test on refRecKey
        // rather than a bound comparison.
        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        criteriaItems = new CriteriaItem[]{masRecKeyCriteriaItem, refRecKeyCriteriaItem};
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Crnline.class,//entityClass
                null,//property
                criteriaItems,//criteriaItems
                feedBackParameters) + (super.getOrderItems().length <= 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameter list is filled by toSQLWithAnds, and its array copy is kept before the
        // list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    public CrnlineDBT(Block block) {
        super(block);
    }
}
