/*
 * Builds the query that loads InvoutlineBatch rows for one parent record. It turns the caller's
 * recKey criterion into an equality test on masRecKey, clears the local flag, and orders by the
 * caller's order items, or by lineNo then recKey when none are given. The parameters collected
 * while the SQL is built become the prepared-statement parameters.
 */
package com.solrolin.app.invoutn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvoutlineBatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvoutlineBatchDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvoutlineBatchDBT.class);
    
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";
    
   
    public InvoutlineBatchDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays CriteriaItem.NEVER_TRUE when no recKey criterion is given; only the first recKey
        // criterion found is used.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");//NOI18N
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        super.local = false;
        // An empty boolean array is passed for the default ordering of lineNo and recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(InvoutlineBatch.class,
                null, new CriteriaItem[]{masRecKeyCriteriaItem},
                feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
