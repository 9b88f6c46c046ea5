/*
 * Builds the query that loads Samplerline rows for one master record. setup reads the inherited
 * criteria and order items, turns the first recKey criterion into a masRecKey equality, adds a
 * refRecKey IS NULL condition and joins both with AND. It then stores the SQL and its parameter
 * array in the inherited preparedStatementSQL and preparedStatementParameters fields.
 */
package com.solrolin.app.samplern;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Samplerline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SamplerlineDBT extends DatabaseBufferingThread {    
    
    @SuppressWarnings("UseOfObsoleteCollectionType")
    @Override
    public void setup() {
        List<Object> preparedStatementParameters = new ArrayList<Object>();                        
        // Stays CriteriaItem.NEVER_TRUE when no recKey criterion arrives. Because of the break,
        // only the first recKey item counts: a recKey value of 1001 becomes the condition
        // masRecKey = 1001.
        CriteriaItem matchingMasRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                matchingMasRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                matchingMasRecKeyCriteriaItem.setKeyWord("=");
                matchingMasRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        // The key word carries the whole comparison, so no value is set and only lines whose
        // refRecKey is null are selected.
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        
        this.local = false;
        // Order items set on the block replace the default lineNo, recKey ordering rather than
        // adding to it.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Samplerline.class, null, new CriteriaItem[]{matchingMasRecKeyCriteriaItem, refRecKeyCriteriaItem}, preparedStatementParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));

        super.preparedStatementParameters = preparedStatementParameters.toArray();

        // ArrayList.toArray has already returned a separate array, so clearing the local list
        // leaves the stored parameters intact.
        preparedStatementParameters.clear();                
    }            

    public SamplerlineDBT(Block referenceBlock) {
        super(referenceBlock);
    }                                                                     
    
    private static final Log LOG = LogFactory.getLog(SamplerlineDBT.class);        
        
    private static final String REC_KEY = "recKey";    
    private static final String MAS_REC_KEY = "masRecKey";    
    private static final String REF_REC_KEY = "refRecKey";        
    private static final String LINE_NO = "lineNo";            
}
