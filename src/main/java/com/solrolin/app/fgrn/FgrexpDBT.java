/*
 * Builds the prepared SQL and bound parameters for loading Fgrexp rows. A recKey criterion from
 * the owning block becomes an equality test on masRecKey. Without such a criterion,
 * CriteriaItem.NEVER_TRUE is the only condition.
 */
package com.solrolin.app.fgrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Fgrexp;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>Title: FgrexpDBT</p>
 *
 * <p>Description: Database buffering thread for Fgrexp</p>
 *
 */
public class FgrexpDBT extends DatabaseBufferingThread {
    /**
     * Loads the Fgrexp rows of one master record, identified by the master's recKey criteria.
     */
    private static final Log LOG = LogFactory.getLog(FgrexpDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public FgrexpDBT(Block owner) {
        super(owner);
    }

    public void setup() {
        //Set SQL
        List<Object> parameters = new ArrayList();
        // Stays NEVER_TRUE when the block supplies no recKey criterion, so the query is never
        // built without a masRecKey condition.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Only the first recKey criterion counts; its value is copied into a masRecKey item typed
        // as BigInteger, and all other criteria are ignored.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        local = false;
        // Caller order items take precedence; otherwise rows sort by recKey.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(Fgrexp.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, parameters)
                + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {REC_KEY}, new boolean[] {}) : SQLUtility.toOrderBy(getOrderItems()));
        // SQL building appends bound values to parameters in placeholder order; they are copied
        // into the array before the list is cleared.
        preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
}
