/*
 * Sets up the prepared SELECT for Wochgmat rows whose masRecKey equals the value of the block's
 * recKey criterion. If no such criterion exists, NEVER_TRUE keeps the result empty. Rows are
 * sorted by matNo and then recKey, unless the block supplies order items.
 */
package com.solrolin.app.wochgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wochgmat;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** to select WOCHGMAT record(s)
 *
 */
public class WochgmatDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(WochgmatDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String MAT_NO = "matNo";

    /** Creates a new instance of WochgmatDBT */
    public WochgmatDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays NEVER_TRUE, and selects nothing, when the block gives no recKey criterion.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for(CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if(REC_KEY.equals(criteriaItem.getFieldName())) {
                // The first recKey criterion found is turned into an "=" test on masRecKey; the
                // loop ends there.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        // Marks the query as not local for the base buffering thread.
        super.local = false;
        // set the prepared statement
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Wochgmat.class, null , new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters);
        // The default sort is matNo and then recKey; any block order items replace it entirely.
        super.preparedStatementSQL = super.preparedStatementSQL + (super.getOrderItems().length == 0 ?  SQLUtility.toOrderBy(new String[] {MAT_NO, REC_KEY},  new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The placeholder values gathered by toSQLWithAnds are copied out before the list is
        // cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
