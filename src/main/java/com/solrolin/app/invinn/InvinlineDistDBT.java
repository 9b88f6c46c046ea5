/*
 * Builds the query that loads the distribution rows of one parent record for a buffering thread.
 * The block's recKey criterion is rewritten as masRecKey equal to the same value on the
 * distribution entity, and an ORDER BY is added. The SQL and parameters are then stored in
 * superclass fields.
 */
package com.solrolin.app.invinn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvinlineDist;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvinlineDistDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        List<Object> parameterList = new ArrayList<Object>();

        // The NEVER_TRUE item remains when no recKey criterion exists. The loop copies only the
        // first recKey value into a new masRecKey equality and then breaks.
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
        // The default ordering is lineNo then recKey. Caller order items, when present, are used
        // on their own.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(InvinlineDist.class, null, new CriteriaItem [] {masRecKeyCriteriaItem}, parameterList) +
                (super.getOrderItems().length==0? SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}, new boolean[] {}): SQLUtility.toOrderBy(super.getOrderItems()));

        // toArray copies the parameters that toSQLWithAnds collected, so clearing the list
        // afterwards cannot affect the stored array.
        super.preparedStatementParameters = parameterList.toArray();
        parameterList.clear();
    }

    /** Creates a new instance of InvinlineDistDBT */
    public InvinlineDistDBT(Block block) {
        super(block);
    }
    private static final Log LOG = LogFactory.getLog(InvinlineDistDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
}
