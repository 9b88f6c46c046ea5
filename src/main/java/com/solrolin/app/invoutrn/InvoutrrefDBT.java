/*
 * Builds the query that loads the invoice-out reference rows of one parent record. setup() finds
 * the parent's recKey among the block's criteria and rewrites it as an equality test on masRecKey.
 * It then turns that one criterion plus an ordering into prepared SQL and bind parameters in the
 * inherited fields.
 */
package com.solrolin.app.invoutrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invoutrref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvoutrrefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvoutrrefDBT.class);
    //fields for query string generation
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public InvoutrrefDBT(Block aBlock) {
        super(aBlock);
    }

    public void setup() {
        List parameters = new ArrayList();

        //convert "recKey" to "masRecKey" i.e. link the child table to the parent table
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // The loop stops at the first recKey match; e.g. recKey 1001 becomes masRecKey = 1001,
            // always with '='.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;        //must be server
        super.preparedStatementSQL
                = SQLUtility.toSQLWithAnds(Invoutrref.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem}, parameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
}
