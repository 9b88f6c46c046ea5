/*
 * Builds the query that loads Vouline rows for one master record. The value of the block's recKey
 * criterion becomes an equality test on masRecKey, and when no such criterion exists
 * CriteriaItem.NEVER_TRUE is used instead. Lines are sorted by lineNo unless the block supplies
 * its own order items.
 */
package com.solrolin.app.voun;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Vouline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VoulineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(VoulineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public VoulineDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> parameters = new ArrayList<Object>();
        // Stays as CriteriaItem.NEVER_TRUE when no recKey criterion is present in the block.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem ci : super.getCriteriaItems()) {
            // The block's recKey value is the master's key, so it filters lines through their
            // masRecKey; break keeps only the first match.
            if (REC_KEY.equals(ci.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(ci.getValue());
                break;
            }
        }

        super.local = false;
        // Parameters are filled by toSQLWithAnds; the default lineNo sort is given an empty
        // direction array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Vouline.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, parameters) + 
                                     (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {LINE_NO}, new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
}
