/*
 * Builds the prepared query that loads Fgrwip detail rows for one master record. setup reads the
 * first criteria item named recKey and turns its value into a masRecKey equality filter on Fgrwip.
 * Without caller order items, rows sort by lineNo and then recKey.
 */
package com.solrolin.app.fgrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Fgrwip;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>Title: FgrwipDBT</p>
 *
 * <p>Description: Database buffering thread for Fgrwip</p>
 *
 */
public class FgrwipDBT extends DatabaseBufferingThread {
    /**
     * Loads the Fgrwip rows of one master record, identified by the master's recKey criteria.
     */
    private static final Log LOG = LogFactory.getLog(FgrwipDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public FgrwipDBT(Block owner) {
        super(owner);
    }

    public void setup() {
        //Set SQL
        List<Object> parameters = new ArrayList();
        // If no criteria item is named recKey, NEVER_TRUE stays as the sole criterion. Otherwise
        // the first match wins, because the loop breaks there.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The master's recKey becomes masRecKey on the detail rows, for example recKey 57
                // gives masRecKey = 57.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        local = false;
        // Caller order items replace the default order entirely. Otherwise rows sort by lineNo,
        // and recKey breaks ties between equal line numbers.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(Fgrwip.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, parameters)
                + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}, new boolean[] {}) : SQLUtility.toOrderBy(getOrderItems()));
        // The bind values come out of the list that toSQLWithAnds just filled. Since toArray
        // copies them, the clear() after it leaves the stored array intact.
        preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
}
