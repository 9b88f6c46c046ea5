/*
 * Loads the detail lines for one master record. setup searches the block's criteria for a recKey
 * condition, rewrites it as masRecKey = value, and builds the parameterised SQL with an ordering.
 * It leaves the query and its parameters in inherited fields.
 */
package com.solrolin.app.mpsn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Mpsbomlist;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MpsbomlistDBT extends DatabaseBufferingThread {

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // the master's recKey criterion selects detail lines by masRecKey
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used, and any other criteria are dropped; for
        // example, recKey = 1001 becomes masRecKey = 1001. Without one, the NEVER_TRUE item is
        // passed on unchanged.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // Caller order items are used when there are any; otherwise lines are ordered by matNo and
        // then recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Mpsbomlist.class, null, new CriteriaItem[] { masRecKeyCriteriaItem }, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { MAT_NO, REC_KEY }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameters were already copied into an array, so clearing the list leaves the stored
        // parameters intact.
        feedBackParameters.clear();
    }
    private final static Log LOG = LogFactory.getLog(MpsbomlistDBT.class);
    private final static String REC_KEY = "recKey";
    private final static String MAS_REC_KEY = "masRecKey";
    private final static String MAT_NO = "matNo";

    public MpsbomlistDBT(Block block) {
        super(block);
    }
}
