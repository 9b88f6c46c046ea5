/*
 * Loads the statement lines for one header. setup rewrites the header's recKey criterion into a
 * masRecKey equality on Statline and builds a remote prepared query from it. With no recKey
 * criterion, the query keeps a never-true item, so no lines come back. Rows are ordered by the
 * block's order items, or by recKey when there are none.
 */
package com.solrolin.app.custstatn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Statline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StatlineDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(StatlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public StatlineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // the master's recKey criterion becomes a masRecKey criterion on the lines
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used; any other criteria are left out of the line
        // query.
        for(CriteriaItem criteriaItem: super.getCriteriaItems()) {
            if(REC_KEY.equals(criteriaItem.getFieldName())) {
                // For example, header recKey = 1001 becomes a BigInteger-typed masRecKey = 1001.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        // The base thread runs the SQL and parameter pair set here remotely; feedBackParameters
        // collects values in the order their placeholders appear.
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Statline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
            + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameters were already copied to an array, so clearing the working list does not
        // affect them.
        feedBackParameters.clear();
    }
}
