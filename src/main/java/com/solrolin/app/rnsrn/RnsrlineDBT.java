/*
 * Loads the Rnsrline rows of one master record that have no refRecKey. setup maps the block's
 * recKey criterion onto masRecKey, adds an IS NULL test on refRecKey, and joins both with AND
 * through SQLUtility. The resulting SQL and bind values are left in the inherited fields for
 * DatabaseBufferingThread to execute, so setup has to run first.
 */
package com.solrolin.app.rnsrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Rnsrline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RnsrlineDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(RnsrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";
    
    public RnsrlineDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();        
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The first recKey criterion supplies the master key and later ones are ignored. If there
        // is none, CriteriaItem.NEVER_TRUE takes its place in the query.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        // No value is set, so the keyword alone forms the test, and lines with any refRecKey are
        // excluded.
        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        
        this.local = false;
        // With no order items supplied, rows sort by lineNo and then recKey, so lines sharing a
        // line number still come back in a fixed order.
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Rnsrline.class,
                null,
                new CriteriaItem[] { masRecKeyCriteriaItem, refRecKeyCriteriaItem },
                feedBackParameters) +
                ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] { LINE_NO, REC_KEY }) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Bind values gathered by toSQLWithAnds are copied to an array before the working list is
        // cleared.
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
