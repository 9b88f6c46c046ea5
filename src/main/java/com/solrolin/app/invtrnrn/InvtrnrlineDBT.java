/*
 * Prepares the query that loads the Invtrnrline rows under one master record. setup turns the
 * block's recKey criterion into a masRecKey equality criterion, lets SQLUtility build the SQL and
 * collect its bind values, and stores both in inherited fields.
 */
package com.solrolin.app.invtrnrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invtrnrline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtrnrlineDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(InvtrnrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public InvtrnrlineDBT(Block block) {
        super(block);
    }
    
    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();
        // Default kept when no recKey criterion is supplied; only the first recKey criterion found
        // is used, because of the break.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The master's recKey becomes the line's masRecKey; a master with recKey 1001
                // yields the condition masRecKey = 1001.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        local = false;
        preparedStatementSQL = SQLUtility.toSQLWithAnds(Invtrnrline.class, null, new CriteriaItem[]{
                masRecKeyCriteriaItem
        }, feedBackParameters)
                + (getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY})
                : SQLUtility.toOrderBy(getOrderItems()));
        // toSQLWithAnds filled the list with bind values in placeholder order; toArray copies
        // them, so clearing the list afterwards does not touch the stored parameters.
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
}
