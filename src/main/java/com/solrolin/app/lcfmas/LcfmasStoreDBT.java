/*
 * Builds the SELECT for LcfmasStore rows in one of two ways, chosen by which block the master is
 * searching. A direct search on the store block is limited to the home organisation plus the
 * user's criteria. Otherwise the rows load as the detail of a header, keyed only by the lcfId and
 * orgId criteria passed in.
 */
package com.solrolin.app.lcfmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.LcfmasStore;

import java.util.ArrayList;
import java.util.List;

public class LcfmasStoreDBT extends DatabaseBufferingThread {

    public LcfmasStoreDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // searched directly as master, or loaded as detail of the selected lcfmas
        Block searchingBlock = (Block)super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        // The template class is compared by identity, so only a search on the LcfmasStore block
        // itself takes the master path.
        if (searchingBlock.getTemplateClass() == LcfmasStore.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    /**
     * Same scheme as the header loader. The org clause and the user criteria share one parameter
     * list in clause order, genericMode switches the user criteria between OR and AND, and rows
     * sort by lcfId unless order items are given.
     */
    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean)super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        String clause1, clause2;
        if (applicationHome != null) {
            // restrict to the home organisation
            CriteriaItem ci = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getOrgId());
            ci.setIncludingNull(false);
            clause1 = SQLUtility.toClauseWithAnds(new CriteriaItem[] { ci }, parameters);
        } else {
            clause1 = SQLUtility.toClauseWithAnds(new CriteriaItem[] { CriteriaItem.NEVER_TRUE }, parameters);
        }
        if (genericMode != null && genericMode.booleanValue()) {
            clause2 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String whereClause = SQLUtility.connectClausesWithAnds(new String[] { clause1, clause2 });
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, whereClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { PROPERTY_LCF_ID }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private void setupForDetail() {
        // Each key starts as NEVER_TRUE, so a missing lcfId or orgId criterion still adds a
        // condition instead of loading store rows across all headers. Any other criteria are
        // ignored, and if a field appears twice the last one wins.
        CriteriaItem toCI = CriteriaItem.NEVER_TRUE;
        CriteriaItem toCI2 = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem ci : super.getCriteriaItems()) {
            if (PROPERTY_LCF_ID.equals(ci.getFieldName())) {
                toCI = ci;
            } else if (PROPERTY_ORG_ID.equals(ci.getFieldName())) {
                toCI2 = ci;
            }
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Detail rows default to recKey order.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[] {toCI, toCI2}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { "recKey" }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private static final String PROPERTY_LCF_ID = "lcfId";
    private static final String PROPERTY_ORG_ID = "orgId";
}
