/*
 * Loads the Rnsrref rows that belong to one master record. setup rewrites the block's recKey
 * criterion as a masRecKey equality criterion and builds the prepared SQL through SQLUtility. It
 * stores the SQL and bind values in the fields inherited from DatabaseBufferingThread, so it must
 * run before the statement is executed.
 */
package com.solrolin.app.rnsrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Rnsrref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RnsrrefDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(RnsrrefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public RnsrrefDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();        
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion counts, and its value becomes the master key to match.
        // With none present, the query uses CriteriaItem.NEVER_TRUE.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        this.local = false;
        // Default ordering is lineNo then recKey, which gives a fixed order even when line numbers
        // repeat. Caller order items replace it entirely.
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Rnsrref.class,
                null,
                new CriteriaItem[] { masRecKeyCriteriaItem },
                feedBackParameters) +
                ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] { LINE_NO, REC_KEY }) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The bind values that toSQLWithAnds placed in the list are copied out before the list is
        // cleared.
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
