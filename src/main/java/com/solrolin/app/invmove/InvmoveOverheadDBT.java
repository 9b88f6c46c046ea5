/*
 * Builds the prepared SQL and the parameter array for loading InvmoveOverhead rows. setup() checks
 * the template class of the block being searched. If it is InvmoveOverhead, the rows are searched
 * directly with an optional never-true guard plus the user's criteria, ordered by invmoveId and
 * then recKey. Otherwise they are loaded as details, filtered only on the invmoveId criterion and
 * ordered by recKey. Both paths store their output in the inherited preparedStatementSQL and
 * preparedStatementParameters fields.
 */
package com.solrolin.app.invmove;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvmoveOverhead;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvmoveOverheadDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // The master context must supply "searchingBlock", because its template class decides
        // which setup path runs.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == InvmoveOverhead.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        String mandatoryClause;
        // When findApplicationHome() returns null, the NEVER_TRUE clause blocks every row. Its
        // parameters are added before the criteria parameters, in the same order as the clauses
        // are joined.
        if (applicationHome != null) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String preloadedClause;
        // genericMode that is absent or false joins the criteria with AND. Only Boolean.TRUE
        // switches to OR, where any single match qualifies a row.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // Without explicit order items, the rows are sorted by move id and then by recKey, keeping
        // each move's overhead lines together.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause)
                + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{PROPERTY_INVMOVE_ID, PROPERTY_REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // The list can be cleared safely, because toArray returned a separate array.
        parameters.clear();
    }

    private void setupForDetail() {
        // If no criterion names invmoveId, NEVER_TRUE stays in place, so the detail query yields
        // no rows instead of the whole table. Only the first matching criterion counts.
        CriteriaItem invmoveIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem ci : super.getCriteriaItems()) {
            if (PROPERTY_INVMOVE_ID.equals(ci.getFieldName())) {
                invmoveIdCriteriaItem = ci;

                break;
            }
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{
                    invmoveIdCriteriaItem}, feedBackParameters)
                + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(InvmoveOverheadDBT.class);
    /**
     * These are the field names used for filtering and default ordering.
     */
    private static final String PROPERTY_INVMOVE_ID = "invmoveId";
    private static final String PROPERTY_REC_KEY = "recKey";

    public InvmoveOverheadDBT(Block block) {
        super(block);
    }
}
