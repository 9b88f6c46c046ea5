/*
 * Loads the Npoutother lines that belong to one master record. setup turns the block's recKey
 * criterion into a masRecKey = value condition and builds the prepared SQL with SQLUtility. It
 * stores the bound values on the superclass and orders by lineNo, then recKey, unless the block
 * supplies its own order items.
 */
package com.solrolin.app.npoutn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Npoutother;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NpoutotherDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(NpoutotherDBT.class);
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Starting from NEVER_TRUE means a block with no recKey criterion selects no lines rather
        // than every line.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion is used. Its value becomes the master key that the
            // lines are matched on.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = new StringBuilder()
            .append(SQLUtility.toSQLWithAnds(
            Npoutother.class,
            null,
            new CriteriaItem[]{masRecKeyCriteriaItem},
            feedBackParameters))
            .append(
                super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems())
            )
            .toString();
        // toSQLWithAnds filled the list with the placeholder values. toArray copies them into a
        // new array, so clearing the list afterwards leaves the stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    public NpoutotherDBT(Block block) {
        super(block);
    }
    /**
     * These are entity field names, resolved to columns by SQLUtility.
     */
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
}
