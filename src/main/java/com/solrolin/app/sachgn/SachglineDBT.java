/*
 * Builds the one prepared query this buffering thread runs to load Sachgline rows that belong to a
 * master record. setup takes the first recKey criterion on the block and turns its value into an
 * equality test on masRecKey. SQLUtility writes the WHERE text from that single item and fills the
 * parameter list in the same order as the placeholders. An ORDER BY clause is appended last.
 */
package com.solrolin.app.sachgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sachgline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SachglineDBT extends DatabaseBufferingThread {


    public SachglineDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays NEVER_TRUE when the block has no recKey criterion, and the query is then built
        // from that item alone.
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
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Sachgline.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters);

        // Order items from the caller replace the default completely; with none, rows sort by
        // lineNo and then recKey.
        super.preparedStatementSQL += (super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems());
        super.preparedStatementParameters = feedBackParameters.toArray();
        // Safe to clear here because toArray has already copied the values into a new array.
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(SachglineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
}
