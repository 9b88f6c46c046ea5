/*
 * Prepares the query that reads Wporef rows for a single master record by turning the block's
 * recKey criterion into a masRecKey equality test. setup stores the generated SQL and its bound
 * values in the inherited fields, appending an ORDER BY taken from the block or, when the block
 * has none, lineNo then recKey.
 */
package com.solrolin.app.wpon;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wporef;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WporefDBT extends DatabaseBufferingThread {

    @SuppressWarnings("unused")
    private static final Log LOG = LogFactory.getLog(WporefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public WporefDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // Filled by toSQLWithAnds with one value per generated placeholder.
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays CriteriaItem.NEVER_TRUE when the block carries no recKey criterion.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The first recKey match is copied into masRecKey with "=", and the loop stops; other
        // criteria are not used.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Wporef.class,
                null,
                new CriteriaItem[]{
                    masRecKeyCriteriaItem
                },
                feedBackParameters
        ) + (super.getOrderItems().length == 0
           ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY})
           : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameter array was copied out by toArray before this clear, so it keeps its values.
        feedBackParameters.clear();
    }

}
