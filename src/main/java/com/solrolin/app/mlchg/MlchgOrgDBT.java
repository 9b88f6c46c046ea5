/*
 * Builds the query for the MlchgOrg block, which serves two roles chosen by the template class of
 * the block being searched. When that block is the MlchgOrg block itself, the query filters on all
 * user criteria, the same way as the header query. Otherwise it loads the detail rows of one
 * header, filtering only on chgId. Each path writes the SQL and its parameters to inherited
 * fields.
 */
package com.solrolin.app.mlchg;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.MlchgOrg;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MlchgOrgDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(MlchgOrgDBT.class);
    private static final String PROPERTY_CHG_ID = "chgId";

    public MlchgOrgDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // The cast assumes the master context holds a Block under this key.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);

        // Class objects are compared by identity, so only an exact MlchgOrg template chooses the
        // master path.
        if (searchingBlock.getTemplateClass() == MlchgOrg.class) {
            // This thread is used by master block
            setupForMaster();
        } else {

            // This thread is used by sub block to return some rows in sub block
            setupForDetail();
        }
    }

    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List parameters = new ArrayList();
        String clause0;
        if (applicationHome != null) {
            // With a home present, no home-based clause is supplied to the join below.
            clause0 = null ;
        } else {
            clause0 = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String clause1;
        if (genericMode != null && genericMode) {
            clause1 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause1 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String clause2 = SQLUtility.connectClausesWithAnds(new String[]{clause0, clause1});
        // Uses the block's effective template class rather than a fixed entity.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, clause2) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"chgId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    /**
     * Keeps only the first criterion on chgId and ignores all others. For example, [orgId=X,
     * chgId=C1] queries chgId=C1 alone, and a list with no chgId criterion falls back to
     * NEVER_TRUE.
     */
    private void setupForDetail() {

        CriteriaItem chgIdCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_CHG_ID.equals(criteriaItem.getFieldName())) {
                chgIdCriteriaItem = criteriaItem;
                break;
            }
        }
        List feedBackParameters = new ArrayList();
        // toSQLWithAnds fills feedBackParameters, which are then copied to the inherited array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{chgIdCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_CHG_ID}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
