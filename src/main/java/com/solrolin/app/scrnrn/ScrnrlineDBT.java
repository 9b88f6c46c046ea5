/*
 * Builds the query that loads Scrnrline rows for one master record. setup reads the block's
 * criteria and turns a recKey criterion into a masRecKey equality. It adds a refRecKey IS NULL
 * condition and hands both to SQLUtility.toSQLWithAnds, along with a list that then becomes the
 * bound parameters. Rows are ordered by the block's order items, or by lineNo then recKey when
 * there are none. The SQL and parameter array end up in the inherited preparedStatementSQL and
 * preparedStatementParameters fields.
 */
package com.solrolin.app.scrnrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Scrnrline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScrnrlineDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(ScrnrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";
    
    public ScrnrlineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays CriteriaItem.NEVER_TRUE when no criterion is named recKey, so the master-key
        // condition is never left out of the statement.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Only the first recKey criterion is used, because break ends the scan. Example: a
        // criterion recKey = 1001 yields masRecKey = 1001.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        super.local = false;
        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        // No value is set here, since IS NULL takes no bound parameter.
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Scrnrline.class,
                null,
                new CriteriaItem[]{
                    masRecKeyCriteriaItem,refRecKeyCriteriaItem
                },
                feedBackParameters)
                + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[]{LINE_NO,REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
                
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the values into a new array, so clearing the list leaves the
        // stored parameters intact.
        feedBackParameters.clear();
    }
}
