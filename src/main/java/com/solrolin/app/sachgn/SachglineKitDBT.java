/*
 * Prepares the load query for SachglineKit rows tied to one master record. setup looks through the
 * block criteria and stops at the first one named recKey. It copies that value into a masRecKey
 * equality item, so a block criterion of recKey 1001 becomes masRecKey = 1001. Every other block
 * criterion is left out of the query. SQLUtility then writes the WHERE clause and gathers its
 * bound values, and the ORDER BY clause follows.
 */
package com.solrolin.app.sachgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SachglineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SachglineKitDBT extends DatabaseBufferingThread {


    public SachglineKitDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // This is the fallback item when no recKey criterion is found.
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
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(SachglineKit.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters);
        // The default order is lineNo then recKey; any order items given replace it.
        super.preparedStatementSQL += (super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems());
        // These values line up with the placeholders that toSQLWithAnds wrote into the SQL text.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }


    private static final Log LOG = LogFactory.getLog(SachglineKitDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
}
