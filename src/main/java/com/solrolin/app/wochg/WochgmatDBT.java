/*
 * Builds the query that loads the Wochgmat rows of one parent record. setup looks through the
 * block's criteria for the parent's recKey and turns it into a masRecKey equality. It then stores
 * the resulting SQL and bind values in the inherited prepared-statement fields. Rows are ordered
 * by matNo unless the block supplies its own order items.
 */
package com.solrolin.app.wochg;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wochgmat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WochgmatDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(WochgmatDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String MAT_NO = "matNo";

    @Override
    public void setup() {
        List parameters = new ArrayList();
        // Stays the framework's NEVER_TRUE item when the block has no recKey criterion. Only the
        // first recKey match is copied, and every other criterion is left out of the query.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        local = false;
        preparedStatementSQL = SQLUtility.toSQLWithAnds(Wochgmat.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, parameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{MAT_NO}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        preparedStatementParameters = parameters.toArray();
        // toArray has already copied the values, so clearing the list does not empty the stored
        // parameters.
        parameters.clear();
    }

    public WochgmatDBT(Block block) {
        super(block);
    }

}
