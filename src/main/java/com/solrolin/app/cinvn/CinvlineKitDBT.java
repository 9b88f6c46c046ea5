/*
 * Builds the prepared query that loads the CinvlineKit rows of one master record. It maps the
 * incoming recKey criterion onto masRecKey and sorts by the caller's order items or else by lineNo
 * then recKey. Unlike the Cinvline query, it adds no refRecKey condition.
 */
package com.solrolin.app.cinvn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.CinvlineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CinvlineKitDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(CinvlineKitDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public CinvlineKitDBT(final Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();

        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Takes the first recKey criterion only; if none is present, CriteriaItem.NEVER_TRUE stays
        // as the only condition.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(CinvlineKit.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toSQLWithAnds filled feedBackParameters with the values to bind, and they are copied
        // into a new array before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
