/*
 * Builds the prepared query that loads the Matibref rows of one master record, in the same way as
 * for Matibline. The block's recKey criterion becomes a masRecKey equality, and SQLUtility
 * produces the SQL and bind values. setup stores both on the superclass fields the buffering
 * thread runs.
 */
package com.solrolin.app.matibn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Matibref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MatibrefDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Stops at the first recKey criterion; if there is none, the NEVER_TRUE item is passed in
        // its place.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // The block's order items are used when present; otherwise rows sort by lineNo, then
        // recKey.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(Matibref.class, null,
                new CriteriaItem[]{
                    masRecKeyCriteriaItem
                },
                feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Bind values gathered into feedBackParameters are copied to an array before the list is
        // cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(MatibrefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public MatibrefDBT(Block block) {
        super(block);
    }
}
