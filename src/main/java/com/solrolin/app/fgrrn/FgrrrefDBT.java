/*
 * Builds the parameterised query that loads the Fgrrref rows belonging to one master record. setup
 * turns the owner's recKey criterion into a masRecKey equality filter and appends an ordering. It
 * then stores the SQL text and its parameters in the inherited prepared-statement fields.
 */
package com.solrolin.app.fgrrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Fgrrref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>Title: FgrrrefDBT</p>
 *
 * <p>Description: Database buffering thread for Fgrrref</p>
 *
 */
public class FgrrrefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(FgrrrefDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public FgrrrefDBT(Block owner) {
        super(owner);
    }

    public void setup() {
        //Set SQL
        List<Object> parameters = new ArrayList();
        // Stays NEVER_TRUE when no recKey criterion exists, so the query matches no rows rather
        // than every reference.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion counts; the break ends the scan.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        local = false;
        // When no order items are set, rows come back by lineNo and then recKey.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(Fgrrref.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, parameters)
                + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}, new boolean[] {}) : SQLUtility.toOrderBy(getOrderItems()));
        // toSQLWithAnds fills the list in placeholder order, so the values are copied out before
        // the list is cleared.
        preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
}
