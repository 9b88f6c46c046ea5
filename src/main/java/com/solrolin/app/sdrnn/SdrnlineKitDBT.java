/*
 * Builds the prepared query that loads SdrnlineKit rows belonging to one master record. setup
 * rewrites the block's recKey criterion as masRecKey = value and orders by lineNo then recKey
 * unless the block gives its own order. Unlike SdrnlineDBT it adds no refRecKey condition, so
 * every kit row of the master is loaded.
 */
package com.solrolin.app.sdrnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SdrnlineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SdrnlineKitDBT extends DatabaseBufferingThread{
    private static final Log LOG = LogFactory.getLog(SdrnlineKitDBT.class);
    
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
    
    public SdrnlineKitDBT(Block block) {
        super(block);
    }
    
    @Override
    public void setup() {
        final List<Object> parameterList = new ArrayList<>();
        
        // Remains NEVER_TRUE when no recKey criterion exists; only the first recKey criterion is
        // used because of the break.
        CriteriaItem mainKey = CriteriaItem.NEVER_TRUE;       
        for (final CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (SdrnlineKitDBT.REC_KEY.equals(criteriaItem.getFieldName())) {      
                // Example: master recKey = 1001 becomes masRecKey = 1001 on the kit table.
                mainKey = new CriteriaItem(SdrnlineKitDBT.MAS_REC_KEY, BigInteger.class);
                mainKey.setKeyWord("=");
                mainKey.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        super.local = false;
        // toSQLWithAnds fills parameterList with the bind values as it writes the WHERE clause.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(SdrnlineKit.class, null, new CriteriaItem[] {mainKey}, parameterList) + 
                (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {SdrnlineKitDBT.LINE_NO, SdrnlineKitDBT.REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // A fresh array is taken before the list is cleared, so the stored parameters survive the
        // clear.
        super.preparedStatementParameters = parameterList.toArray();

        
       
        parameterList.clear();
    }
}
