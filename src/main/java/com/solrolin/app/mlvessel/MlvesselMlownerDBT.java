/*
 * Builds the query for MlvesselMlowner rows in one of two ways, chosen in setup by the template
 * class of the "searchingBlock" in the master context. When that class is MlvesselMlowner, rows
 * are searched directly as in MlvesselDBT: a NEVER_TRUE clause when no ApplicationHome is found,
 * plus the block criteria, ordered by vslId. Otherwise they are loaded as details of a vessel:
 * only the vslId criterion is kept, and rows are ordered by mlownerId then recKey. Both paths set
 * preparedStatementSQL and preparedStatementParameters.
 */
package com.solrolin.app.mlvessel;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.MlvesselMlowner;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MlvesselMlownerDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(MlvesselMlownerDBT.class);
    
    /**
     * Property names shared with setupForDetail's filter and default ordering; they must match the
     * MlvesselMlowner field names.
     */
    private static final String PROPERTY_VSL_ID = "vslId";
    private static final String PROPERTY_MLOWNER_ID = "mlownerId";
    private static final String PROPERTY_REC_KEY = "recKey";
    
    public MlvesselMlownerDBT(Block block) {
        super(block);
    }
    
    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        
        // A Class identity check: the direct search path runs only when the owner block itself is
        // the searching block.
        if (searchingBlock.getTemplateClass() == MlvesselMlowner.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }
    
    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> feedBackParameters = new ArrayList<Object>();
        
        String clause1, clause2, clause3;
        if (applicationHome != null) {
            // Unlike MlvesselDBT, clause1 is left null here when an ApplicationHome is found.
            clause1 = null;
        } else {
            clause1 = SQLUtility.toClauseWithAnds(new CriteriaItem[] { CriteriaItem.NEVER_TRUE }, feedBackParameters);
        }
        
        // The null check guards the unboxing of genericMode: generic mode joins the criteria with
        // OR, otherwise with AND.
        if (genericMode != null && genericMode) {
            clause2 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            clause2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        
        clause3 = SQLUtility.connectClausesWithAnds(new String[] { clause1, clause2 });
        // Uses the effective template class rather than a fixed class, and defaults the order to
        // vslId with an empty direction array.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, clause3)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {"vslId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    /**
     * Keeps only the first criterion on vslId; for criteria mlownerId=X and vslId=V the query
     * filters on vslId=V alone. With no vslId criterion, NEVER_TRUE stays in place and no rows are
     * loaded.
     */
    private void setupForDetail() {
        // Only the vessel ID criteria links the detail rows to the master record
        CriteriaItem relationshipCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_VSL_ID.equals(criteriaItem.getFieldName())) {
                relationshipCriteriaItem = criteriaItem;
                break;
            }
        }
        
        List<Object> feedBackParameters = new ArrayList<Object>();
        // The single criterion goes through toSQLWithAnds, which also fills feedBackParameters;
        // with no user order items the rows are sorted by mlownerId, then recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{relationshipCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[] {PROPERTY_MLOWNER_ID, PROPERTY_REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
