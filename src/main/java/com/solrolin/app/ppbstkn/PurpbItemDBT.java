/*
 * Loads the item rows that belong to one master record. setup turns the master's recKey criterion
 * into an equality filter on masRecKey, then builds the prepared SQL and its parameters. Rows are
 * ordered by lineNo then recKey unless other order items are given.
 */
package com.solrolin.app.ppbstkn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.PurpbItem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PurpbItemDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(PurpbItemDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";
    
    public PurpbItemDBT(Block block) {
        super(block);
    }
    
    /**
     * Fills the inherited preparedStatementSQL and preparedStatementParameters; the parameters are
     * the values SQLUtility adds to the list while building the SQL.
     */
    public void setup() {
        List<Object> preparedStatementParametersList = new ArrayList<Object>();
        // the master's recKey criterion becomes a masRecKey filter on the items
        CriteriaItem recKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // Example: a master criterion recKey = 1001 becomes masRecKey = 1001, and with no
                // order items the SQL ends ordered by lineNo, recKey.
                recKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                recKeyCriteriaItem.setKeyWord("=");
                recKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        this.local = false;
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(PurpbItem.class, null, new CriteriaItem[]{recKeyCriteriaItem}, preparedStatementParametersList);
        this.preparedStatementSQL = this.preparedStatementSQL + (
                super.getOrderItems().length == 0?
                SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}):
                SQLUtility.toOrderBy(super.getOrderItems()));
        // The list is copied to the array before being cleared, so clearing does not empty the
        // stored parameters.
        preparedStatementParameters = preparedStatementParametersList.toArray();
        preparedStatementParametersList.clear();
    }
}
