/*
 * Loads InvtakemasStore rows whose masRecKey matches the value of the first recKey criterion on
 * this thread. setup derives that equality criterion, builds the SQL with SQLUtility and an ORDER
 * BY on the caller's order items or, by default, lineNo then recKey, and stores the collected
 * bound values as preparedStatementParameters.
 */
package com.solrolin.app.invtaken;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvtakemasStore;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvtakemasStoreDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        // Handed to toSQLWithAnds; step 3 copies its contents into a new array, so the clear in
        // step 4 does not empty the parameters.
        List<Object> feedBackParameters = new ArrayList<>();
        //masRecKey
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Example: a criterion recKey = 1001 produces masRecKey = 1001 in the WHERE clause; with
        // no recKey criterion the unchanged NEVER_TRUE item goes to toSQLWithAnds.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        //step 1 initialization
        super.local = false;

        //step 2 setup preparedStatementSQL
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(InvtakemasStore.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        
        //step 3 setup preparedStatementParameters
        super.preparedStatementParameters = feedBackParameters.toArray();

        //step 4 final cleaning
        feedBackParameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(InvtakemasStoreDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public InvtakemasStoreDBT(Block block) {
        super(block);
    }
}
