/*
 * Builds the prepared SQL and parameters for reading SochglineKit rows whose masRecKey equals the
 * value of the block's recKey criterion. If no recKey criterion is present,
 * CriteriaItem.NEVER_TRUE is used instead. There is no refRecKey filter here, and the default
 * ordering is recKey then lineNo. The resulting SQL and values go into inherited fields.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SochglineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SochglineKitDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SochglineKitDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public SochglineKitDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> problemObjects = new ArrayList<Object>();
        // NEVER_TRUE remains the only condition when the block carries no recKey criterion.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        {
            for (CriteriaItem ci : getCriteriaItems()) {
                // Only the first recKey criterion is used, because the loop breaks on a match.
                if (REC_KEY.equals(ci.getFieldName())) {
                    masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                    masRecKeyCriteriaItem.setKeyWord("=");
                    masRecKeyCriteriaItem.setValue(ci.getValue());
                    break;
                }
            }
        }
        local = false;
        // Caller order items win. Otherwise rows are sorted by recKey and then lineNo, which is
        // the reverse of the default order used for Sochgline rows.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(
                SochglineKit.class,
                null,
                new CriteriaItem[] {
                    masRecKeyCriteriaItem
                },
                problemObjects) + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY, LINE_NO}, new boolean[]{}): SQLUtility.toOrderBy(getOrderItems()));
        // The parameter array is copied from the list that toSQLWithAnds filled, so clearing the
        // list leaves it intact.
        preparedStatementParameters = problemObjects.toArray();
        problemObjects.clear();
    }

}
