/*
 * Prepares the query that reads Wrnsref rows attached to one master record. Each recKey criterion
 * given to the block is turned into a masRecKey equality test. The caller's ordering is kept when
 * supplied; otherwise rows follow lineNo and then recKey. setup writes its output into fields held
 * by the DatabaseBufferingThread base class.
 */
package com.solrolin.app.wrnsn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wrnsref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WrnsrefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(WrnsrefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public WrnsrefDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // If no criterion has the field name recKey, this NEVER_TRUE item is passed on unchanged.
        // If several do, only the first one is used.
        CriteriaItem wrnsrefCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                wrnsrefCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                wrnsrefCriteriaItem.setKeyWord("=");
                wrnsrefCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Wrnsref.class, null, new CriteriaItem[]{wrnsrefCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The bind values that toSQLWithAnds collected must be turned into an array before clear()
        // empties the shared list.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
