/*
 * Builds the SELECT for InvmovegrpDtl rows in one of two ways, chosen by the block being searched
 * in the master context. When that block is the detail class itself, the user's criteria drive the
 * query across all groups. Otherwise the rows belong to a single group, picked out by the
 * invmovegrpId criterion among the criteria items.
 */
package com.solrolin.app.invmovegrp;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvmovegrpDtl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvmovegrpDtlDBT extends DatabaseBufferingThread {


    @Override
    public void setup() {
        final Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        
        // Searching the detail class directly takes the master path. Searching through the header
        // loads one group's rows.
        if (searchingBlock.getTemplateClass() == InvmovegrpDtl.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    private void setupForMaster() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        final List<Object> preparedStatementParameters0 = new ArrayList<Object>();
        final String whereClause0;
        // No org filter applies on this path. With a home the first clause is null and only the
        // user's criteria remain; without a home a never-true clause returns no rows.
        if (applicationHome != null) {
            whereClause0 = null;
        } else {
            whereClause0 = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, preparedStatementParameters0);
        }
        final String whereClause1;
        if (genericMode != null && genericMode) {
            whereClause1 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), preparedStatementParameters0);
        } else {
            whereClause1 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), preparedStatementParameters0);
        }
        final String whereClause2 = SQLUtility.connectClausesWithAnds(new String[]{
            whereClause0, whereClause1
        });
        // The table comes from getEffectiveTemplateClass rather than a fixed class, and the
        // default order is invmovegrpId.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, whereClause2) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_INVMOVEGRP_ID}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = preparedStatementParameters0.toArray();
        preparedStatementParameters0.clear();
    }

    private void setupForDetail() {
        // Starting from NEVER_TRUE means the query returns no rows when no invmovegrpId criterion
        // is present, rather than every group's rows.
        CriteriaItem invmovegrpIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        // Only the first criterion on invmovegrpId is used, and all other criteria are ignored.
        for (final CriteriaItem criteriaItem0 : super.getCriteriaItems()) {
            if (PROPERTY_INVMOVEGRP_ID.equals(criteriaItem0.getFieldName())) {
                invmovegrpIdCriteriaItem = criteriaItem0;
                break;
            }
        }
        
        final List<Object> preparedStatementParameters0 = new ArrayList<Object>();

        // Without order items, rows come back ordered by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{invmovegrpIdCriteriaItem}, preparedStatementParameters0)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = preparedStatementParameters0.toArray();
        preparedStatementParameters0.clear();
    }

    private static final Log LOG = LogFactory.getLog(InvmovegrpDtlDBT.class);
    private static final String PROPERTY_INVMOVEGRP_ID = "invmovegrpId";


    public InvmovegrpDtlDBT(final Block block) {
        super(block);
    }
}
