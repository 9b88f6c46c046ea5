/*
 * Builds the prepared SQL and parameter array for loading Mulorgmas rows. It picks one of two
 * query shapes by the template class of the block stored as "searchingBlock" in the master
 * context. When that block searches Mulorgmas itself, every criterion from the block is applied.
 * Otherwise only the fromOrgId and toOrgId criteria are kept. Both paths end by setting the
 * inherited preparedStatementSQL and preparedStatementParameters.
 */
package com.solrolin.app.mulorgmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Mulorgmas;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MulorgmasDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(MulorgmasDBT.class);
    private static final String PROPERTY_FROM_ORG_ID = "fromOrgId";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TO_ORG_ID = "toOrgId";


    public MulorgmasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == Mulorgmas.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    /**
     * Without an application home, the NEVER_TRUE clause makes the query return no rows; with one,
     * no extra restriction is added. Both clauses append to the same parameters list in the order
     * they are joined, so the values line up with the placeholders of the final WHERE clause.
     */
    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList();
        String applicationHomeClause;
        if (applicationHome != null) {
            applicationHomeClause = null;
        } else {
            applicationHomeClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String mainClause;
        // In generic mode the criteria are joined with OR, so a row matching any one of them is
        // loaded; otherwise every criterion must hold. A null genericMode counts as off.
        if (genericMode != null && genericMode) {
            mainClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            mainClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{applicationHomeClause, mainClause});
        // When the block gives no order items, rows sort by fromOrgId and then by recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, whereClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_FROM_ORG_ID, PROPERTY_REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // toArray has already copied the values, so clearing the list leaves the statement
        // parameters intact.
        parameters.clear();
    }

    /** Queries only by the fromOrgId and toOrgId criteria; a missing one matches nothing. */
    private void setupForDetail() {
        CriteriaItem fromOrgCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem toOrgCriteriaItem = CriteriaItem.NEVER_TRUE;
        // If the same field name appears twice, the later criterion wins, because the loop keeps
        // overwriting the match.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_FROM_ORG_ID.equals(criteriaItem.getFieldName())) {
                fromOrgCriteriaItem = criteriaItem;
            } else if (PROPERTY_TO_ORG_ID.equals(criteriaItem.getFieldName())) {
                toOrgCriteriaItem = criteriaItem;
            }
        }
        List<Object> feedBackParameters = new ArrayList();
        // When the block gives no order items, these rows sort by recKey alone.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                super.getEffectiveTemplateClass(), null,
                new CriteriaItem[]{fromOrgCriteriaItem,
                    toOrgCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
