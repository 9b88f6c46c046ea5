/*
 * Builds the query that loads Invoutref rows for one master record. The block's recKey criterion
 * becomes a masRecKey equality test, SQLUtility renders it with bound values, and an ORDER BY is
 * appended.
 */
package com.solrolin.app.invoutn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invoutref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvoutrefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvoutrefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public InvoutrefDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // With no recKey criterion present, NEVER_TRUE remains the sole criterion. Only the first
        // recKey criterion found is copied, because the loop breaks on it.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // The default ordering lineNo, recKey applies only when getOrderItems returns an empty
        // array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Invoutref.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // Clearing is harmless here because toArray returned a new array, which
        // preparedStatementParameters keeps.
        feedBackParameters.clear();
    }
}
