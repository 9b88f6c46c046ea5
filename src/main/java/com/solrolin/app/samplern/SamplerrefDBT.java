/*
 * Builds the query that loads Samplerref rows belonging to one master record. setup copies the
 * value of the first recKey criterion into a masRecKey equality criterion. It uses the inherited
 * order items, or else lineNo then recKey, and stores the SQL and parameter array in inherited
 * fields.
 */
package com.solrolin.app.samplern;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Samplerref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SamplerrefDBT extends DatabaseBufferingThread {    
    
    @SuppressWarnings("UseOfObsoleteCollectionType")
    @Override
    public void setup() {
        List<Object> preparedStatementParameters = new ArrayList<Object>();                        
        // Keeps CriteriaItem.NEVER_TRUE when no recKey criterion arrives. Any recKey item after
        // the first is ignored because of the break.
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
        // When the block supplies order items, they replace the default lineNo, recKey ordering
        // entirely.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Samplerref.class, null, new CriteriaItem[]{matchingMasRecKeyCriteriaItem}, preparedStatementParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));

        super.preparedStatementParameters = preparedStatementParameters.toArray();

        // The parameter array was already copied out by toArray, so clearing the local list does
        // not empty it.
        preparedStatementParameters.clear();                
    }            

    public SamplerrefDBT(Block referenceBlock) {
        super(referenceBlock);
    }                                                                     
    
    private static final Log LOG = LogFactory.getLog(SamplerrefDBT.class);        
        
    private static final String MAS_REC_KEY = "masRecKey";                        
    private static final String REC_KEY = "recKey";        
    private static final String LINE_NO = "lineNo";            
}
