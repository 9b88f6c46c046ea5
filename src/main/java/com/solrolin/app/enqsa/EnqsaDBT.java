/*
 * Builds the prepared-statement SQL and parameters for querying Enqsa records. setup ANDs the
 * mandatory criteria from the first ENQSA value context with a clause built from the block's own
 * criteria. That second clause is ORed in generic mode and ANDed otherwise. Parameters go into one
 * shared list as each clause is built, so their order matches the placeholders in the final SQL.
 */
package com.solrolin.app.enqsa;

import com.bririren.beans.Enqsa;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class EnqsaDBT extends DatabaseBufferingThread{

    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String LINE_REC_KEY = "lineRecKey";

    public EnqsaDBT(Block block){
        super(block);        
    }
    
    public void setup(){
        // A missing genericMode value is treated like false, so the block's criteria are ANDed.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<Object> parameters = new ArrayList<Object>();
        String compulsoryClause;
        
        //compulsory clause
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems();
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()){
            compulsoryClause = null;
        }else{
            // Built before the other clause so its parameters come first, matching its position in
            // the combined SQL; the list is then cleared, so a later setup sees no mandatory items
            // unless the ENQSA context refills it.
            compulsoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), parameters);
            mandatoryCriteriaItems.clear();
        }         
        
        String whereClause;

        if (genericMode != null && genericMode.booleanValue()){
            whereClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        }else{
            whereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        //combine the compulsory clause and the other cluase
        whereClause = SQLUtility.connectClausesWithAnds(new String[]{compulsoryClause, whereClause});
        
        super.local = false;
        // Without explicit order items the rows are sorted by document date, document id, line
        // number, then line record key.
        super.preparedStatementSQL = SQLUtility.toSQL(Enqsa.class, null, whereClause) +
                (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(
                        new String[]{DOC_DATE, DOC_ID, LINE_NO, LINE_REC_KEY}, new boolean[]{false})
                    : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
        
    }

    /**
     * Returns the list held by the first ENQSA value context, or null when there is none, which
     * setup treats like an empty list.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems() {
        for (ValueContext valueContext : super.getValueContexts()){
            if (valueContext instanceof ENQSA){
                return ((ENQSA) valueContext).getMandatoryCriteriaItems();
            }
        }
        return null;
        
    }
}
