/*
 * Builds the query for the Quotline rows of one master record. The block's recKey criterion
 * becomes masRecKey = value, rows that have a refRecKey are left out, and results sort by lineNo
 * unless the block gives order items. Of the block's criteria only recKey is used; any others are
 * ignored.
 */
package com.solrolin.app.dn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Quotline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QuotlineDBT extends DatabaseBufferingThread{

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // If no criterion is named recKey, this stays CriteriaItem.NEVER_TRUE.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : this.getCriteriaItems()) {
            // Only the first recKey criterion is used; the loop breaks after copying its value.
            if (REC_KEY.equals(criteriaItem.getFieldName())){
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());                
                break;
            }
        }
        CriteriaItem refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        // Restricts the result to lines whose refRecKey is null.
        refRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        
        this.local = false;
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(Quotline.class, null, new CriteriaItem[]{
            masRecKeyCriteriaItem,
            refRecKeyCriteriaItem
        }, feedBackParameters);
        if (this.getOrderItems().length==0){
            this.preparedStatementSQL += SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean []{});
        }else{
            this.preparedStatementSQL += SQLUtility.toOrderBy(this.getOrderItems());
        }
        // toArray returns a new array, so clearing the list afterwards leaves the stored
        // parameters intact.
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    
    private static final Log LOG = LogFactory.getLog(QuotlineDBT.class);
    private final static String REC_KEY = "recKey";
    private final static String MAS_REC_KEY = "masRecKey";
    private final static String REF_REC_KEY = "refRecKey";
    private final static String LINE_NO = "lineNo";
    
    public QuotlineDBT(Block block){
        super(block);
    }

}
