/*
 * Builds the query that a framework buffering thread uses to load the batch rows of one parent
 * line. setup turns the block's recKey criterion into a masRecKey equality on the batch entity and
 * appends an ORDER BY. It then stores the SQL and its parameters in the superclass fields that the
 * thread reads.
 */
package com.solrolin.app.invinn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvinlineBatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvinlineBatchDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        List<Object> parameterList = new ArrayList<Object>();

        // Starts as the framework's NEVER_TRUE item, which stays in place when no recKey criterion
        // is present. Only the first recKey criterion is used: its value is copied into a new
        // masRecKey "=" condition.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem (MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(item.getValue());
                break;
            }
        }

        super.local = false;
        // With no caller order items, rows are sorted by lineNo and then recKey. Otherwise the
        // caller's order fully replaces that default.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(InvinlineBatch.class, null, new CriteriaItem [] {masRecKeyCriteriaItem}, parameterList) +
                (super.getOrderItems().length==0? SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}, new boolean[] {}): SQLUtility.toOrderBy(super.getOrderItems()));

        // toArray copies whatever toSQLWithAnds put in the list, so clearing the list afterwards
        // leaves the stored parameter array intact.
        super.preparedStatementParameters = parameterList.toArray();
        parameterList.clear();
    }

    /** Creates a new instance of InvinlineBatchDBT */
    public InvinlineBatchDBT(Block block) {
        super(block);
    }
    private static final Log LOG = LogFactory.getLog(InvinlineBatchDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";
}
