/*
 * Builds the query that loads the Sochgref rows for one master record when the buffering thread is
 * set up. A recKey criterion from the caller becomes a masRecKey equality, so the rows fetched are
 * those whose master key equals that value. Other criteria are ignored.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sochgref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SochgrefDBT extends DatabaseBufferingThread {

    @Override()
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // This stays CriteriaItem.NEVER_TRUE when no recKey criterion is given, and the query is
        // then built from that item instead of a master key.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                // Only the first recKey criterion is used.
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Sochgref.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The list is cleared only after toArray has copied the parameters into the array the
        // statement uses.
        feedBackParameters.clear();
    }

    public SochgrefDBT(Block block) {
        super(block);
    }
    private static final Log LOG = LogFactory.getLog(SochgrefDBT.class);

    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
}
