/*
 * Loads the detail lines of one master record for the item-code document. setup reads the master's
 * recKey criterion and turns it into an equality filter on masRecKey. It renders that filter as
 * prepared-statement SQL plus its bound values and appends an ordering. The results are left in
 * the inherited fields preparedStatementSQL and preparedStatementParameters.
 */
package com.solrolin.app.itemcoden;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.DataprepareItemcode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataprepareItemcodeDBT extends DatabaseBufferingThread{
    private static final Log LOG = LogFactory.getLog(DataprepareItemcodeDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public DataprepareItemcodeDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // SQLUtility.toSQLWithAnds fills this list with the values behind the SQL placeholders,
        // which then become preparedStatementParameters.
        final List<Object> feedBackParameters = new ArrayList<Object>();
        // the master's recKey criteria selects the detail lines by masRecKey; nothing matches without it
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used, because the loop breaks there. Its value is
        // carried over unchanged, and every other criterion is ignored.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // With no caller-supplied order items, lines come back sorted by lineNo and then recKey;
        // otherwise the caller's ordering replaces that default entirely.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(DataprepareItemcode.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"lineNo", "recKey"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the values into a new array, so clearing the list leaves the
        // stored parameters intact.
        feedBackParameters.clear();
    }
}
