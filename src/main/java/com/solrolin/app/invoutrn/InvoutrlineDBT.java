/*
 * Builds the query that loads the invoice-out lines of one parent record. setup() takes the
 * parent's recKey value from the block's criteria and rewrites it as an equality test on
 * masRecKey. It turns that single criterion plus an ordering into prepared SQL and bind
 * parameters, and leaves both in the inherited fields for the buffering thread to run.
 */
package com.solrolin.app.invoutrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invoutrline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvoutrlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvoutrlineDBT.class);
    //fields for query string generation
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public InvoutrlineDBT(Block aBlock) {
        super(aBlock);
    }

    public void setup() {
        List parameters = new ArrayList();

        //convert "recKey" to "masRecKey" i.e. link the child table to the parent table
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion is used, and its operator becomes '=' whatever it
            // was; e.g. recKey 1001 becomes masRecKey = 1001.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;        //must be server
        super.preparedStatementSQL
                = SQLUtility.toSQLWithAnds(Invoutrline.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem}, parameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the collected values before the list is cleared, so the clear leaves the
        // prepared parameters intact.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();

    }
}
