/*
 * Loads the Grline rows of one master record. The caller's recKey criterion becomes a masRecKey
 * equality, only lines whose refRecKey is null are kept, and rows are ordered by lineNo unless
 * order items are supplied.
 */
package com.solrolin.app.rnsr;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Grline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GrlineDBT extends DatabaseBufferingThread {

    /**Invoked method for doing setup. There is lazy loading default sql of block, override this method in order to
     * initialize array of criteria items and sort items before calling update() methods*/
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // When no recKey criterion is present, the NEVER_TRUE item stays in place of the master
        // filter. Only the first recKey criterion counts.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The recKey value is moved onto masRecKey, so lines are selected by their
                // master's key rather than by their own. For example, recKey 1001 yields masRecKey
                // = 1001.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        // This item has a keyword but no value. It restricts the result to lines with a null
        // refRecKey and contributes no bound value of its own.
        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        this.local = false;
        // Both items are joined with AND. With no order items the default sort is lineNo, with an
        // empty direction array.
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(Grline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem, refRecKeyCriteriaItem}, feedBackParameters) + (this.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[0]) : SQLUtility.toOrderBy(this.getOrderItems()));
        // The parameters collected while building the SQL are copied into an array before the
        // working list is cleared.
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(GrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    /**Creates new GrlineDBT*/
    public GrlineDBT(Block block) {
        super(block);
    }
}
