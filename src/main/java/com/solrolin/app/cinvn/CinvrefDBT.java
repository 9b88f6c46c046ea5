/*
 * Builds the prepared query that loads the Cinvref rows of one master record. The recKey criterion
 * given to the thread is rewritten as masRecKey = value. Rows are sorted by the caller's order
 * items or, when there are none, by lineNo then recKey.
 */
package com.solrolin.app.cinvn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Cinvref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CinvrefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(CinvrefDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public CinvrefDBT(final Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();

        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Stops at the first recKey criterion; without one, the condition stays
        // CriteriaItem.NEVER_TRUE.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // Any caller ordering replaces the default entirely; lineNo then recKey applies only when
        // getOrderItems returns an empty array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Cinvref.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
