/*
 * Builds the query that loads the Prref rows of one master record. setup maps the block's recKey
 * criterion to a masRecKey equality condition. SQLUtility then builds the SQL with an ORDER BY,
 * and the text and bind values go on the inherited fields.
 */
package com.solrolin.app.prnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Prref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrrefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(PrrefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public PrrefDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {

        // toSQLWithAnds fills this list with bind values, which become the prepared statement
        // parameters.
        List<Object> feedBackParameters = new ArrayList<Object>();
        String fieldName;
        // With no recKey criterion, this NEVER_TRUE item is passed to the SQL builder instead.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            fieldName = criteriaItem.getFieldName();
            // Only the first recKey criterion is used; e.g. recKey = 1001 gives masRecKey = 1001.
            if (REC_KEY.equals(fieldName)) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // Without order items from the block, rows are sorted by lineNo and then by recKey.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                Prref.class,
                null,
                new CriteriaItem[]{masRecKeyCriteriaItem},
                feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray made a copy, so clearing the list leaves the parameters intact.
        feedBackParameters.clear();
    }
}
