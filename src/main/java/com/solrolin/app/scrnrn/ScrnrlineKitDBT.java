/*
 * Builds the query that loads ScrnrlineKit rows for one master record. setup looks for a recKey
 * criterion among the block's criteria and turns its value into a masRecKey equality. It then
 * passes that single condition to SQLUtility.toSQLWithAnds, along with a list that becomes the
 * statement's bound parameters. Unlike the Scrnrline query there is no refRecKey condition.
 * Results follow the block's order items, or lineNo then recKey when none are given.
 */
package com.solrolin.app.scrnrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.ScrnrlineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScrnrlineKitDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(ScrnrlineKitDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public ScrnrlineKitDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Kept when no recKey criterion exists, so the statement always carries a master-key
        // condition.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Because of break, a second recKey criterion is ignored.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(ScrnrlineKit.class,
                null,
                new CriteriaItem[]{
                    masRecKeyCriteriaItem
                },
                feedBackParameters)
                + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));

        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameter array is a separate copy, so this clear does not empty it.
        feedBackParameters.clear();
    }
}
