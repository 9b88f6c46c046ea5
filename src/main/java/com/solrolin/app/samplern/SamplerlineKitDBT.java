/*
 * Builds the query that loads SamplerlineKit rows for one master record, in the same way as the
 * Samplerline loader but without the refRecKey filter. setup turns the first incoming recKey
 * criterion into masRecKey = value. It keeps the inherited order items, or falls back to lineNo
 * then recKey, and stores the SQL and parameter array in inherited fields.
 */
package com.solrolin.app.samplern;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SamplerlineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SamplerlineKitDBT extends DatabaseBufferingThread {    
    
    @SuppressWarnings("UseOfObsoleteCollectionType")
    @Override
    public void setup() {
        List<Object> preparedStatementParameters = new ArrayList<Object>();
        
        
        // Kept as CriteriaItem.NEVER_TRUE when no recKey criterion is present, so the criteria
        // array passed below always holds exactly one item.
        CriteriaItem matchingMasRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                matchingMasRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                matchingMasRecKeyCriteriaItem.setKeyWord("=");
                matchingMasRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }                
        
        this.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(SamplerlineKit.class, null, new CriteriaItem[]{matchingMasRecKeyCriteriaItem}, preparedStatementParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));

        super.preparedStatementParameters = preparedStatementParameters.toArray();

        // Clearing happens after toArray has made its own array, so the stored parameters are
        // unaffected.
        preparedStatementParameters.clear();                
    }            

    public SamplerlineKitDBT(Block referenceBlock) {
        super(referenceBlock);
    }                                                                     
    
    private static final Log LOG = LogFactory.getLog(SamplerlineKitDBT.class);        
        
    private static final String MAS_REC_KEY = "masRecKey";                        
    private static final String REC_KEY = "recKey";        
    private static final String LINE_NO = "lineNo";
            
}
