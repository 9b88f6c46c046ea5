/*
 * Builds the prepared SQL and bind parameters for loading MallcamItem rows in one of two modes.
 * setup reads the searching block from the master context. When that block is the item block
 * itself, setupForMaster applies the search criteria; otherwise setupForDetail loads the items of
 * one group using only its mallgrpId and orgId criteria. Both paths fill preparedStatementSQL and
 * preparedStatementParameters with matching placeholder order and add a default ordering when none
 * is set.
 */
package com.solrolin.app.mallcamstk;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.MallcamItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MallcamItemDBT extends DatabaseBufferingThread {

    public MallcamItemDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // Any block whose template class is not MallcamItem, such as the group block, is routed to
        // the detail query.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == MallcamItem.class) {
            //searchDetailBlock
            setupForMaster();
        } else {
            //loaded as sub block of the group
            setupForDetail();
        }
    }

    /**
     * Unlike the group query, no org filter is added when an application home exists, so items
     * from any org can match the criteria. Only a missing home produces the never-true clause.
     */
    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);

        List<Object> feedBackParameters = new ArrayList<Object>();
        String allClause;
        if (applicationHome != null) {
            // no mandatory restriction
            allClause = null;
        } else {
            allClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, feedBackParameters);
        }
        String superClause;
        // When genericMode is true the criteria are joined with OR; otherwise they are joined with
        // AND.
        if (genericMode != null && genericMode) {
            superClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            superClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String clause = SQLUtility.connectClausesWithAnds(new String[]{allClause, superClause});
        // The default order is mallgrpId then recKey, which keeps the items of one group together.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_MALLGRP_ID, PROPERTY_REC_KEY}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Only criteria named mallgrpId or orgId are used, and all others are ignored. A key that is
     * absent keeps the never-true item, so no rows load until both parent keys are supplied. If a
     * name appears twice, the later item wins.
     */
    private void setupForDetail() {
        CriteriaItem mallgrpIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (PROPERTY_MALLGRP_ID.equals(item.getFieldName())) {
                mallgrpIdCriteriaItem = item;
            } else if (PROPERTY_ORG_ID.equals(item.getFieldName())) {
                orgIdCriteriaItem = item;
            }
        }

        List<Object> feedBackParameters = new ArrayList<Object>();
        // The array order fixes the parameter order, so the mallgrpId value is bound before the
        // orgId value. The default order is recKey alone, because all loaded rows share one group.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, 
                new CriteriaItem[]{mallgrpIdCriteriaItem, orgIdCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ?
                 SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[]{}) : 
                 SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(MallcamItemDBT.class);

    private static final String PROPERTY_ORG_ID = "orgId";

    private static final String PROPERTY_MALLGRP_ID = "mallgrpId";

    private static final String PROPERTY_REC_KEY = "recKey";
}
