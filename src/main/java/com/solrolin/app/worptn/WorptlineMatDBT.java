/*
 * Loads WorptlineMat rows the same way WorptlineDBT loads lines: an incoming recKey criterion
 * becomes a masRecKey equality, and the built SQL and its parameters are stored on the superclass.
 */
package com.solrolin.app.worptn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.WorptlineMat;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WorptlineMatDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        // Only the first recKey criterion is used and NEVER_TRUE is kept when none arrives; for
        // example a criterion recKey 2002 becomes masRecKey = 2002 on the material rows.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // The default order is lineNo then recKey, unlike the line loader, which sorts by recKey
        // alone; caller order items replace both keys.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(WorptlineMat.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The copied array survives the clear that follows.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(WorptlineMatDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
    private static final String MAS_REC_KEY = "masRecKey";

    public WorptlineMatDBT(Block block) {
        super(block);
    }
    
}
