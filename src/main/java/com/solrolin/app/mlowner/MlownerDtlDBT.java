/*
 * Builds the prepared SQL and parameter array that load MlownerDtl rows, in one of two modes
 * chosen in setup. When MlownerDtl is itself the searched block, the query comes from the user's
 * criteria. Otherwise the rows load as details of a selected mlownerId. Each mode writes
 * preparedStatementSQL and preparedStatementParameters on the superclass, and the parameter order
 * follows the order in which the clause helpers append to params.
 */
package com.solrolin.app.mlowner;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.MlownerDtl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MlownerDtlDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(MlownerDtlDBT.class);
    private static final String PROPERTY_MLOWNER_ID = "mlownerId";
    private static final String PROPERTY_REC_KEY = "recKey";

    public MlownerDtlDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // The template class of the block being searched picks the mode: MlownerDtl means a direct
        // search, and any other class means this block serves as a detail.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == MlownerDtl.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    private void setupForMaster() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        String homeBasedWhereClause;
        List params = new ArrayList();
        // With no application home, a never-true criterion yields a clause that matches no rows;
        // with a home, no home clause is added.
        if (applicationHome != null) {
            homeBasedWhereClause = null;
        } else {
            homeBasedWhereClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, params);
        }
        final String userBasedWhereClause;
        // Generic mode joins the user's criteria with OR, and otherwise with AND; their values are
        // appended to params after any from the home clause.
        if (genericMode != null && genericMode) {
            userBasedWhereClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), params);
        } else {
            userBasedWhereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), params);
        }
        final String stageBasedWhereClause = SQLUtility.connectClausesWithAnds(new String[]{
                    homeBasedWhereClause, userBasedWhereClause
                });
        // With no order items, rows sort by mlownerId then recKey; the empty boolean array
        // supplies no direction flags.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, stageBasedWhereClause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{
                    PROPERTY_MLOWNER_ID, PROPERTY_REC_KEY
                }, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The array is taken before clear, so clearing empties only the local list.
        super.preparedStatementParameters = params.toArray();
        params.clear();
    }

    private void setupForDetail() {
        // Starts as never-true, so a detail load with no mlownerId criterion returns no rows.
        CriteriaItem selectedMlownerIdCriteria = CriteriaItem.NEVER_TRUE;
        // Only the first mlownerId criterion is used; every other criterion is ignored in detail
        // mode.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_MLOWNER_ID.equals(criteriaItem.getFieldName())) {
                selectedMlownerIdCriteria = criteriaItem;
                break;
            }
        }

        List params = new ArrayList();
        // Default order is recKey alone, since a detail load is limited to one mlownerId.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{
                    selectedMlownerIdCriteria
                }, params)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{
                    PROPERTY_REC_KEY
                }, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = params.toArray();
        params.clear();
    }
}
