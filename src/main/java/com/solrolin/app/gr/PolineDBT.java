/*
 * Builds the prepared SELECT for Poline lines of one master record. setup() reuses the value of
 * the block's recKey criterion as an equality on masRecKey and requires refRecKey to be null. It
 * orders by lineNo unless the block supplies order items, and stores the SQL and parameters in the
 * inherited fields.
 */
package com.solrolin.app.gr;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Poline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PolineDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(PolineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public void setup() {
        List<Object> parameters = new ArrayList<Object>();
        CriteriaItem masItem = CriteriaItem.NEVER_TRUE;

        // Only the first recKey criterion is used and every other block criterion is ignored; if
        // none exists, CriteriaItem.NEVER_TRUE stays in place of the master-key filter.
        for (CriteriaItem ci : this.getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                masItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masItem.setKeyWord("=");
                masItem.setValue(ci.getValue());
                break;
            }
        }

        CriteriaItem refItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        // This item has a keyword but no value, so it adds no parameter and keeps only lines whose
        // refRecKey is null.
        refItem.setKeyWord(" IS NULL ");
        
        this.local = false;
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(Poline.class, null, new CriteriaItem[]{masItem, refItem}, parameters)
                + (this.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[]{})
                : SQLUtility.toOrderBy(this.getOrderItems()));
        this.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    public PolineDBT(Block block) {
        super(block);
    }
}
