/*
 * Builds the prepared SQL and bind parameters for loading MallcamGrp rows. setup combines a
 * mandatory org filter taken from the application home with the block's search criteria, then
 * appends an ordering. Bind values go into one list in the order the clauses are generated, so the
 * parameter array lines up with the placeholders.
 */
package com.solrolin.app.mallcamstk;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.MallcamGrp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MallcamGrpDBT extends DatabaseBufferingThread {
    
    
    public MallcamGrpDBT(Block block) {
        super(block);
    }
    
    @Override
    public void setup(){
        ApplicationHome applicationHome = super.findApplicationHome();
        // When genericMode is true, the user's criteria are joined with OR instead of AND, so a
        // row matching any one criterion qualifies.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        
        List<Object> feedBackParameters = new ArrayList<Object>();
        String allClause;
        if(applicationHome != null){
            List<CriteriaItem> orgIdAndAll = new ArrayList<CriteriaItem>();
            // Rows are restricted to the home's orgId by an equality test, and
            // setIncludingNull(false) keeps rows with a null orgId out of the result.
            CriteriaItem orgIdCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            orgIdCriteriaItem.setIncludingNull(false);
            orgIdAndAll.add(orgIdCriteriaItem);
            
            
            CriteriaItem[] orgIdAndAllArray = orgIdAndAll.<CriteriaItem>toArray(new CriteriaItem[0]);
            allClause = SQLUtility.toClauseWithAnds(orgIdAndAllArray, feedBackParameters);
            orgIdAndAll.clear();
            Arrays.fill(orgIdAndAllArray, null);
        } else {
            // With no application home there is no org to filter on, so a never-true clause stands
            // in and no group rows load.
            allClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {CriteriaItem.NEVER_TRUE}, feedBackParameters);
        }
        String superClause;
        if (genericMode != null && genericMode){
            superClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else{
            superClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        
        
        // The org clause comes first and its value was added first. For example, with org id X and
        // one search value Y, the parameters come out as [X, Y] in placeholder order.
        String clause = SQLUtility.connectClausesWithAnds(new String[] {allClause, superClause});
        // When no order items are set, rows are sorted by mallgrpId.
        super.preparedStatementSQL = SQLUtility.toSQL(MallcamGrp.class, null, clause) 
                + (super.getOrderItems().length == 0 
                ? SQLUtility.toOrderBy(new String[] {"mallgrpId"}, new boolean[] {}) 
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the list, so clearing the list afterwards leaves
        // preparedStatementParameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();

    }
    
    private static final Log LOG = LogFactory.getLog(MallcamGrpDBT.class);
    
    /**
     * Defines property name for org id.
     */
    private static final String PROPERTY_ORG_ID = "orgId";
}
