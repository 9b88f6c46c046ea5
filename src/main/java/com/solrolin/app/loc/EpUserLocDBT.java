/*
 * Builds the prepared query for EpUserLoc rows in one of two ways. setup picks the way from the
 * template class of the "searchingBlock" value in the master context. When EpUserLoc itself is
 * being searched, setupForMaster builds a search from all criteria items. Otherwise the block
 * serves as a detail of a location, and setupForDetail narrows it to the single locId criterion.
 * Both paths set preparedStatementSQL and preparedStatementParameters together, with bound values
 * collected in the same order the clauses are built.
 */
package com.solrolin.app.loc;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpUserLoc;

import java.util.ArrayList;
import java.util.List;

public class EpUserLocDBT extends DatabaseBufferingThread {

    /**
     * Field name looked up among the criteria items in detail mode, and the default sort key in
     * master mode.
     */
    private static final String PARA_LOC_ID = "locId";

    @Override
    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == EpUserLoc.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        String clauseTemp;
        // With an application home, null is passed as the first clause. Without one, the
        // NEVER_TRUE item is used instead.
        if (applicationHome!=null){
            clauseTemp = null;
        } else {
            clauseTemp = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String clause2;
        // A null genericMode is treated like false, so the criteria are joined with AND unless
        // generic mode is explicitly on.
        if (genericMode != null && genericMode) {
            clause2 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String clause = SQLUtility.connectClausesWithAnds(new String[]{clauseTemp,clause2});
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PARA_LOC_ID}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private void setupForDetail() {
        CriteriaItem criteriaItemTemp = CriteriaItem.NEVER_TRUE;
        // Only the first criteria item on locId is kept, and all other criteria are dropped. If
        // none matches, the NEVER_TRUE item remains, so the detail query is built from that item
        // rather than from no condition at all.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PARA_LOC_ID.equals(criteriaItem.getFieldName())) {
                criteriaItemTemp = criteriaItem;
                break;
            }
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                super.getEffectiveTemplateClass(),
                null,
                new CriteriaItem[]{criteriaItemTemp},
                feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"userId"}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public EpUserLocDBT(Block block) {
        super(block);
    }
}
