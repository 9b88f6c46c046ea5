/*
 * Builds the query that loads npoutline rows for one master record. In setup, the criterion on
 * recKey is rewritten as an equality on masRecKey. That criterion is turned into a WHERE clause
 * with its parameters and an ORDER BY clause is added. The SQL and the parameter array are stored
 * in fields inherited from DatabaseBufferingThread.
 */
package com.solrolin.app.npoutn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Npoutline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Buffering list items for the npoutline table in module.
 */
public class NpoutlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(NpoutlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    /**
     * Creates the new database buffering thread for a block.
     */
    public NpoutlineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // generate inner SQL parameters and where clause according to criteria items
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Used as the criterion when no recKey item is found, instead of leaving the WHERE clause
        // without a master key.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : this.getCriteriaItems()) {
            // Only the first recKey item counts, and its value becomes the master key of the
            // lines. Other criteria are ignored.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        this.local = false;
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(Npoutline.class, null,
                new CriteriaItem[]{masRecKeyCriteriaItem},
                feedBackParameters) + (this.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(this.getOrderItems()));
        // toArray copies the collected parameters, so clearing the list afterwards does not affect
        // the stored array.
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
