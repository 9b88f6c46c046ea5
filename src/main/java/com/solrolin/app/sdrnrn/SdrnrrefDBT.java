/*
 * Builds the prepared query that loads the Sdrnrref rows of one master record. setup maps the
 * block's first recKey criterion to a masRecKey equality filter. It stores the generated SQL and
 * its bound values in fields inherited from DatabaseBufferingThread.
 */
package com.solrolin.app.sdrnrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sdrnrref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SdrnrrefDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(SdrnrrefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public SdrnrrefDBT(Block block) {
        super(block);
    }
    
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Kept as NEVER_TRUE when the block has no recKey criterion, so no master key filter is
        // then taken from the criteria.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(item.getValue());
                
                break;
            }
        }
        
        super.local = false;
        // Order items from the block replace the default order; with none, rows come back by
        // lineNo, with recKey breaking ties between equal line numbers.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                Sdrnrref.class,
                null,
                new CriteriaItem[]{masRecKeyCriteriaItem},
                feedBackParameters)
                + (super.getOrderItems().length == 0 ?
                        SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameters already live in a new array, so the list can be emptied without touching
        // them.
        feedBackParameters.clear();
    }
    
}
