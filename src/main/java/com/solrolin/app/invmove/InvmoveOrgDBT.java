/*
 * Builds the prepared SQL and the parameter array for loading InvmoveOrg rows. setup() picks one
 * of two query shapes according to whether the block being searched has InvmoveOrg as its template
 * class, which means the rows are searched directly, or another class, which means they are loaded
 * as details of a selected Invmove. The direct search merges an optional never-true guard with the
 * user's criteria, ordered by invmoveId and then recKey. The detail load filters on the invmoveId
 * criterion alone, ordered by recKey. Both shapes store their result in the inherited
 * preparedStatementSQL and preparedStatementParameters.
 */
package com.solrolin.app.invmove;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvmoveOrg;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvmoveOrgDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // The master context must hold a "searchingBlock" entry, because its template class is
        // read immediately.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == InvmoveOrg.class) {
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
        // Without an application home, a NEVER_TRUE clause makes the query match no rows. Its
        // parameters go into the list first, matching its first place in the combined clause, so
        // the placeholders line up.
        if (applicationHome != null) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String preloadedClause;
        // A null genericMode counts as false. When true, a row matching any criterion is returned,
        // and otherwise every criterion must match.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        // mandatoryClause is null here whenever an application home was found.
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause)
                + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{PROPERTY_INVMOVE_ID, PROPERTY_REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // toArray already produced an independent array, so clearing the list leaves the stored
        // parameters intact.
        parameters.clear();
    }

    private void setupForDetail() {
        // Falling back to NEVER_TRUE means a detail load with no invmoveId criterion returns
        // nothing rather than every row. Only the first invmoveId criterion is used, and all other
        // criteria are ignored.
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
    private static final Log LOG = LogFactory.getLog(InvmoveOrgDBT.class);
    /**
     * These are property names passed to SQLUtility for the filter and the default ordering.
     */
    private static final String PROPERTY_INVMOVE_ID = "invmoveId";
    private static final String PROPERTY_REC_KEY = "recKey";

    public InvmoveOrgDBT(Block block) {
        super(block);
    }
}
