package com.solrolin.app.samplet;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sampletrline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the lines of one master record, taking its key from the recKey criterion.
 */
public class SampletrlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SampletrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public SampletrlineDBT(Block block) {
        super(block);
    }

    public void setup() {
        List feedBackParameters = new ArrayList();

        // If no recKey criterion is found the query matches nothing instead of returning every
        // line.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem ci : super.getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                // The master's recKey is matched against the lines' masRecKey column.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(ci.getValue());
                break;
            }
        }

        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        // Only lines with no refRecKey are loaded.
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Sampletrline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem, refRecKeyCriteriaItem}, feedBackParameters)
                + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
