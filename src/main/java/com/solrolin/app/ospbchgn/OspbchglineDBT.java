/*
 * Prepares the query that loads the lines of one Ospbchgline master: it turns the block's recKey
 * criterion into a masRecKey equality, defaulting to CriteriaItem.NEVER_TRUE when there is none.
 * Rows are ordered by lineNo and then recKey unless the block supplies its own order items.
 * setup() fills the inherited SQL and parameter fields.
 */
package com.solrolin.app.ospbchgn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Ospbchgline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OspbchglineDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // Bind values gathered while the SQL is built; they are copied into
        // preparedStatementParameters and then cleared.
        List<Object> feedBackParameters = new ArrayList<Object>();
        // load only the lines belonging to the master record's recKey
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used; with recKey = 1001 the query gets masRecKey =
        // 1001.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Ospbchgline.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters);
        // An empty boolean array is passed with the default lineNo, recKey order.
        super.preparedStatementSQL += super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                    LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems());
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(OspbchglineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    /**
     * Creates a new instance of OspbchglineDBT
     */
    public OspbchglineDBT(Block block) {
        super(block);
    }
}
