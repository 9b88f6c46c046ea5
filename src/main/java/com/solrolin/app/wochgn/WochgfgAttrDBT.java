/*
 * Sets up the prepared SELECT for WochgfgAttr rows whose masRecKey equals the value of the block's
 * recKey criterion, with that value as the statement parameter. When no recKey criterion exists,
 * the NEVER_TRUE criterion keeps the query from matching anything. Rows are ordered by lineNo and
 * then recKey unless the block supplies its own order items.
 */
package com.solrolin.app.wochgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.WochgfgAttr;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** to select WOCHGFG_ATTR record(s)
 *
 */
public class WochgfgAttrDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(WochgfgAttrDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    /** Creates a new instance of WochgfgAttrDBT */
    public WochgfgAttrDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Without a recKey criterion this stays NEVER_TRUE, so no detail rows are selected.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for(CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if(REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                // Only the first recKey criterion is used; its value becomes the masRecKey value,
                // compared with "=".
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        // Marks the query as not local for the base buffering thread.
        super.local = false;
        // set the prepared statement
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(WochgfgAttr.class, null , new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters);
        // An empty direction array goes with the default lineNo, recKey order; any block order
        // items replace that default completely.
        super.preparedStatementSQL = super.preparedStatementSQL + (super.getOrderItems().length == 0 ?  SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY},  new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toSQLWithAnds fills the list with the placeholder values; they are copied into an array
        // before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
