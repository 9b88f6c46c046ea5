/*
 * Builds the load query for MatiblineBatch rows belonging to one parent. setup() rewrites the
 * block's recKey criterion into masRecKey = value, adds an ordering and stores the SQL and
 * parameters on the superclass for its buffering thread to run.
 */
package com.solrolin.app.matibn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.MatiblineBatch;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MatiblineBatchDBT extends DatabaseBufferingThread{
    
    private static final Log LOG = LogFactory.getLog(MatiblineBatchDBT.class);
    
    public MatiblineBatchDBT(Block block){
        super(block);
    }//end of constructor

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
                
    public void setup() {
        List<Object> preparedStatementParameters = new ArrayList<Object>();
        
        // Stays CriteriaItem.NEVER_TRUE when no criterion names recKey.
        CriteriaItem syncCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem[] criteriaItems = super.getCriteriaItems();
        
        for(CriteriaItem criteriaItem : criteriaItems){
            // Only the first recKey item is used: a recKey of 1001 becomes masRecKey = 1001,
            // selecting batch rows whose masRecKey is 1001.
            if(REC_KEY.equals(criteriaItem.getFieldName())){
                syncCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                syncCriteriaItem.setKeyWord("=");
                syncCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }        
        
        super.local = false;        
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(MatiblineBatch.class, null, new CriteriaItem[]{syncCriteriaItem}, preparedStatementParameters);
        
        // Without order items the rows are sorted by recKey.
        if(super.getOrderItems().length == 0){ // no orderItems set
            super.preparedStatementSQL += SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{});
        }else{
            super.preparedStatementSQL += SQLUtility.toOrderBy(super.getOrderItems());
        }
        
        // toArray copies the values before the list is cleared.
        super.preparedStatementParameters = preparedStatementParameters.toArray();
        
        preparedStatementParameters.clear();
    }//end of setup

}
