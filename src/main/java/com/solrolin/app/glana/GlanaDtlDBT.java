/*
 * Builds the prepared query for GlanaDtl rows, serving both a block whose template is GlanaDtl
 * itself and the detail block nested under a header. setup looks up the searching block from the
 * master context and picks one of two builders. Each builder leaves the SQL and its parameters in
 * the inherited prepared statement fields.
 */
package com.solrolin.app.glana;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.GlanaDtl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GlanaDtlDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(GlanaDtlDBT.class);
    
    private static final String PROPERTY_GLANA_ID = "glanaId";
    private static final String PROPERTY_REC_KEY = "recKey";
    
	@Override
    public void setup() {
        
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        // When the block being searched is GlanaDtl itself, all user criteria apply; otherwise the
        // query is driven by the header's id.
        if (searchingBlock.getTemplateClass() == GlanaDtl.class) {
            setupForMaster(); // DBT is used in master block
        } else {
            setupForDetail(); // DBT is used in detail block
        }

    }
    
    private void setupForMaster() {
        
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List parameters = new ArrayList();
        String clause0;
        
        // clause0 stays null when a home exists, adding no fixed restriction; without a home,
        // NEVER_TRUE blocks all rows.
        if (applicationHome != null) {
            clause0 = null;
        } else {
            CriteriaItem[] criteriaItemsArray = new CriteriaItem[] {CriteriaItem.NEVER_TRUE};
            clause0 = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
        }
        
        String clause1;
        if (genericMode != null && genericMode.booleanValue()) {
            clause1 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause1 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        String[] clauses = {clause0, clause1};
        String clause = SQLUtility.connectClausesWithAnds(clauses);
        
        // Default order is glanaId then recKey, so rows of one header stay together.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, clause)
                + ((super.getOrderItems().length == 0)
                        ? SQLUtility.toOrderBy(new String[] {PROPERTY_GLANA_ID, PROPERTY_REC_KEY}, new boolean[] {})
                        : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
        
    }
    
    private void setupForDetail() {
        
        // Only the first criteria item on glanaId is used and every other criterion is ignored; if
        // none is present NEVER_TRUE stays, so no detail rows load. For example, criteria
        // glanaId=A and code=X give a query on glanaId=A only.
        CriteriaItem glanaIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_GLANA_ID.equals(criteriaItem.getFieldName())) {
                glanaIdCriteriaItem = criteriaItem;
                break;
            }
        }
        
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Detail rows default to recKey order, since all of them share one glanaId.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[] {glanaIdCriteriaItem}, feedBackParameters)
                + ((super.getOrderItems().length == 0)
                        ? SQLUtility.toOrderBy(new String[] {PROPERTY_REC_KEY}, new boolean[] {})
                        : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
        
    }
  
    public GlanaDtlDBT (Block block) {
        super(block);
    }
}
