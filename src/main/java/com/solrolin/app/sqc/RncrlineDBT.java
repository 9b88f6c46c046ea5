/*
 * Builds the prepared statement for the Rncrline rows of one head. It looks for a recKey item
 * among the block's criteria and turns its value into a masRecKey equality condition. Rows are
 * ordered by lineNo unless the block supplies its own order items. When no recKey item is present,
 * CriteriaItem.NEVER_TRUE is the only condition.
 */
package com.solrolin.app.sqc;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Rncrline;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads Rncrline rows belonging to one master record, matched by masRecKey.
 */
public class RncrlineDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        List<Object> parameters = new ArrayList<>();
        // Used as the condition when no criteria item has the field name recKey.
        CriteriaItem masRecKeyItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // The loop stops at the first recKey item. For example, recKey 1001 becomes masRecKey
            // = 1001, typed as BigDecimal.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyItem.setKeyWord("=");
                masRecKeyItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;        
        // toSQLWithAnds adds the condition's value to the parameters list as it builds the SQL.
        // The default order is lineNo, passed with an empty flags array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Rncrline.class, null, new CriteriaItem[]{masRecKeyItem}, parameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // ArrayList.toArray returns a new array, so clearing the list afterwards leaves the
        // statement parameters in place.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(RncrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public RncrlineDBT(Block block) {
        super(block);
    }
        
}
