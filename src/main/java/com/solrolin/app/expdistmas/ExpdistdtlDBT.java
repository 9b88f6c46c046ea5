/*
 * Builds the SELECT and parameters that load Expdistdtl rows, leaving execution to the
 * DatabaseBufferingThread base. setup reads the block being searched from the Master context. When
 * that block is the Expdistdtl block itself, the query uses all criteria items; otherwise only the
 * refId and orgId criteria are used. Both paths set preparedStatementSQL and
 * preparedStatementParameters for the base class to run.
 */
package com.solrolin.app.expdistmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Expdistdtl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpdistdtlDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // searchingBlock must be present in the Master context, since it is dereferenced at once.
        final Block searchingBlock = (Block)super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if(searchingBlock.getTemplateClass() == Expdistdtl.class) {
            setupForMaster();               
        }else {
            setupForDetail();
        }
    }

    @SuppressWarnings("unchecked")
    private void setupForMaster() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean)super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        
        final List<Object> parameters = new ArrayList<Object>();

        // without an application home nothing may be loaded
        final String mandatoryClause;
        if(applicationHome != null) {
            mandatoryClause = null;
        }else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] { CriteriaItem.NEVER_TRUE }, parameters);
        }
        final String preloadedClause;
        // When genericMode is true, a row matching any one criteria item is loaded; otherwise
        // every item must match.
        if(genericMode != null && genericMode == true) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        }else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        final String combinedClause = SQLUtility.connectClausesWithAnds(new String[] { mandatoryClause, preloadedClause });
        
        // With no order items given, rows are sorted by refId, then recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause) + 
        (((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] { PROPERTY_REF_ID, PROPERTY_REC_KEY }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems())));
        super.preparedStatementParameters = parameters.toArray();
        
        // toArray has already copied the values, so clearing the list leaves the stored parameters
        // intact.
        parameters.clear();
    }

    private void setupForDetail() {
        // Both items start as NEVER_TRUE, so if refId or orgId is absent from the criteria no rows
        // match. If a field appears twice, the later item wins.
        CriteriaItem refIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        for(final CriteriaItem eachCriteriaItem : super.getCriteriaItems()) {
            if(PROPERTY_REF_ID.equals(eachCriteriaItem.getFieldName())) {
                refIdCriteriaItem = eachCriteriaItem;
            }else if(PROPERTY_ORG_ID.equals(eachCriteriaItem.getFieldName())) {
                orgIdCriteriaItem = eachCriteriaItem;
            }
        }
        
        final List<Object> feedBackParameters = new ArrayList<Object>();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[] { refIdCriteriaItem, orgIdCriteriaItem }, feedBackParameters) + 
        (((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] { PROPERTY_REC_KEY }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems())));
        super.preparedStatementParameters = feedBackParameters.toArray();
        
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(ExpdistdtlDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_REF_ID = "refId";
    private static final String PROPERTY_REC_KEY = "recKey";    

    public ExpdistdtlDBT(final Block block) {
        super(block);
    }
}
