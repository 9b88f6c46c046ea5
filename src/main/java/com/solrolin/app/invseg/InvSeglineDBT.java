/*
 * Builds the prepared SQL and its bound parameters for loading InvSegline rows, either as a list
 * in their own right or as the detail rows of one segment. setup reads the searching block from
 * the master context and takes the master path when that block's template class is InvSegline, and
 * the detail path otherwise. Both paths set preparedStatementSQL and preparedStatementParameters
 * on the base class. Each appends an ORDER BY built from the block's order items, or from a
 * default key when there are none.
 */
package com.solrolin.app.invseg;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvSegline;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvSeglineDBT extends DatabaseBufferingThread {

    public InvSeglineDBT(final Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final Block searchingBlock = (Block) findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);

        // When the searched block is itself an InvSegline block, lines are listed as their own
        // records; any other template class means they are loaded as the detail of a parent
        // record.
        if (searchingBlock.getTemplateClass() == InvSegline.class) {
            this.setupForMaster();
        } else {
            this.setupForDetail();
        }
    }

    private void setupForMaster() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        final List<Object> parameters = new ArrayList<Object>();

        final String mandatoryClause;
        // Without an application home, the NEVER_TRUE item makes the whole WHERE clause false, so
        // no rows come back; with one, no extra restriction is added.
        if (applicationHome != null) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(
                    new CriteriaItem[]{CriteriaItem.NEVER_TRUE},
                    parameters);
        }

        final String preloadedClause;
        // Generic mode joins the block's criteria with OR, so a row matching any one of them is
        // returned; otherwise every criterion must hold. A null flag counts as false.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }

        // Parameters were appended in the same order as the clauses are joined, mandatory first,
        // so placeholders and values line up.
        final String combinedClause = SQLUtility.connectClausesWithAnds(
                new String[]{mandatoryClause, preloadedClause});
        // Without order items the rows are sorted by segId.
        super.preparedStatementSQL = SQLUtility.toSQL(
                super.getEffectiveTemplateClass(),
                null,
                combinedClause) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_SEG_ID}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The base class binds this array snapshot; the working list is cleared once copied.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private void setupForDetail() {
        // Only the first criterion on segId is kept and all other criteria are ignored; if there
        // is none, NEVER_TRUE stays in place and no lines are returned.
        CriteriaItem segIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_SEG_ID.equals(criteriaItem.getFieldName())) {
                segIdCriteriaItem = criteriaItem;
                break;
            }
        }
        final List<Object> feedBackParameters = new ArrayList<Object>();
        // The default sort here is recKey, not segId, because every row already shares the one
        // segment id.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                super.getEffectiveTemplateClass(),
                null,
                new CriteriaItem[]{segIdCriteriaItem},
                feedBackParameters) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(InvSeglineDBT.class);
    private static final String PROPERTY_SEG_ID = "segId";
    private static final String PROPERTY_REC_KEY = "recKey";
    
}
