/*
 * Sets up the prepared SELECT for Wochgopt rows whose masRecKey equals the value of the block's
 * recKey criterion. Without that criterion, NEVER_TRUE means nothing matches. The default sort is
 * optNo and then recKey, and the block's order items override it when present.
 */
package com.solrolin.app.wochgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wochgopt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** to select WOCHGOPT record(s)
 *
 */
public class WochgoptDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(WochgoptDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String OPT_NO = "optNo";

    /** Creates a new instance of WochgoptDBT */
    public WochgoptDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Falls back to NEVER_TRUE when the block supplies no recKey criterion, which yields no
        // rows.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for(CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if(REC_KEY.equals(criteriaItem.getFieldName())) {
                // Only the first recKey criterion counts; its value is matched against masRecKey
                // with "=".
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        // Marks the query as not local for the base buffering thread.
        super.local = false;
        // set the prepared statement
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Wochgopt.class, null , new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters);
        // Block order items, when present, replace the default optNo, recKey sort in full.
        super.preparedStatementSQL = super.preparedStatementSQL + (super.getOrderItems().length == 0 ?  SQLUtility.toOrderBy(new String[] {OPT_NO, REC_KEY},  new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameters produced by toSQLWithAnds are kept as an array; the temporary list is
        // then cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
