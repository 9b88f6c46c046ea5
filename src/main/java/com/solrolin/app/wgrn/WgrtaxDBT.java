/*
 * Builds the prepared query that loads the Wgrtax rows of one master record, taking the value of
 * the block's recKey criterion and applying it as a masRecKey equality filter. setup fills the
 * inherited statement text and parameter array.
 */
package com.solrolin.app.wgrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wgrtax;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WgrtaxDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(WgrtaxDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public WgrtaxDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<>();
        // Load only the rows belonging to the master's recKey; without it nothing matches
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used and every other criterion is ignored.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // toSQLWithAnds puts the bound values into feedBackParameters; when the block gives no
        // order items, rows are ordered by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Wgrtax.class, null, new CriteriaItem[]{ masRecKeyCriteriaItem }, feedBackParameters)
                + (
                        super.getOrderItems().length == 0
                        ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0])
                        : SQLUtility.toOrderBy(super.getOrderItems())
                );
        // toArray makes a new array, so clearing the list afterwards leaves the statement
        // parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

}
