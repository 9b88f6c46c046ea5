/*
 * Builds the prepared SELECT for EpActionLog rows from the block's criteria and order items. setup
 * turns the first recKey criterion into the srcWfdRecKey filter and appends either the caller's
 * ordering or a default one. It stores the SQL and its bound values in the inherited statement
 * fields.
 */
package com.solrolin.app.wfdnoden;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpActionLog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the action log of one workflow node only (its srcWfdRecKey), oldest action first.
 */
public class EpActionLogDBT extends DatabaseBufferingThread {

    /**
     * Prepares the action log buffering thread.
     */
    public void setup() {
        // Passed to toSQLWithAnds to receive the values the statement binds, then copied into
        // preparedStatementParameters.
        List<Object> feedBackParameters = new ArrayList<Object>();

        // Used unchanged as the only filter when no recKey criterion is present.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // The first recKey criterion becomes an equality filter on srcWfdRecKey; later ones are
            // ignored.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(SRC_WFD_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // With no order items, rows sort by actionDate with recKey as the tie-break, and an empty
        // flag array is passed for those two properties. Any order items given replace this
        // default entirely.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
            EpActionLog.class, null,
            new CriteriaItem[]{
                masRecKeyCriteriaItem
            },
            feedBackParameters)
            + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{ACTION_DATE, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the values into a new array, so clearing the list does not
        // empty preparedStatementParameters.
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(EpActionLogDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String SRC_WFD_REC_KEY = "srcWfdRecKey";
    private static final String ACTION_DATE = "actionDate";

    /**
     * Creates a new instance of EpActionLogDBT.
     */
    public EpActionLogDBT(Block block) {
        super(block);
    }
}
