/*
 * Builds the prepared query that loads the SdrnrlineKit rows of one master record, in the same way
 * as SdrnrlineDBT. The recKey criterion's value becomes a masRecKey = filter, and the SQL and its
 * parameters go into inherited fields.
 */
package com.solrolin.app.sdrnrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SdrnrlineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SdrnrlineKitDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SdrnrlineKitDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
    
    public SdrnrlineKitDBT(Block block) {
        super(block);
    }
    
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Left as NEVER_TRUE when no recKey criterion exists; otherwise only the first recKey
        // criterion is copied.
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
        // toSQLWithAnds fills feedBackParameters with the values for the generated statement; the
        // order is lineNo then recKey unless the block supplies order items.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                SdrnrlineKit.class,
                null,
                new CriteriaItem[]{masRecKeyCriteriaItem},
                feedBackParameters)
                + (super.getOrderItems().length == 0 ?
                        SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the values into a new array, so clearing the list here does
        // not empty the stored parameters.
        feedBackParameters.clear();
    }
}
