/*
 * Builds the SQL for Taxdtl rows in one of two ways, chosen by which block is being searched. When
 * the tax lines are searched directly, user criteria are combined with an org filter through the
 * parent OINVMAS table. When they load under a header row, only the header's recKey is carried
 * over, as oinvRecKey. Both ways order by recKey unless order items are given.
 */
package com.solrolin.app.oinvmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Taxdtl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaxdtlDBT extends DatabaseBufferingThread {
     private static final String REC_KEY = "recKey";
    private static final String OINV_REC_KEY = "oinvRecKey";
    
     @Override
    public void setup() {
        final Integer searchingBlockIndex = (Integer) super.findValueIn("searchingBlockIndex", Master.CONTEXT_NAME_MASTER, false);
        // Unboxing throws NullPointerException if searchingBlockIndex is absent from the master
        // context. The index counts the top block's sub blocks: 0 is this Taxdtl block searched on
        // its own, -1 the Oinvmas block.
        if (searchingBlockIndex == 0) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    @SuppressWarnings("unchecked")
    private void setupForMaster() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        final List<Object> parameters = new ArrayList<Object>();

        String mandatoryClause;
        {
            if (applicationHome != null) {
                final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
                CriteriaItem criteriaItem;
                // addValue fills the subquery's single placeholder with the home's org id.
                criteriaItem = new CriteriaItem("OINV_REC_KEY IN (SELECT REC_KEY FROM OINVMAS WHERE ORG_ID =? )");
                criteriaItem.addValue(applicationHome.getOrgId());
                criteriaItems.add(criteriaItem);

                final CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
                mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);

               
                criteriaItems.clear();
                Arrays.fill(criteriaItemsArray, null);
            } else {
                // Without a home, NEVER_TRUE keeps the query from matching any row.
                mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE},parameters);
            }
        }

        String preloadedClause;
        {
            // A null genericMode counts as false; true joins the user's criteria with OR instead
            // of AND.
            if (genericMode == null || !genericMode) {
                preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(),parameters);
            } else {
                preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
            }
        }
        /**
         * . combine
         */
        final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        /**
         * . prepare sql string
         */
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();

        parameters.clear();
    }

    @SuppressWarnings("unchecked")
    private void setupForDetail() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem oinvRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                oinvRecKeyCriteriaItem = new CriteriaItem(OINV_REC_KEY, BigDecimal.class);
                oinvRecKeyCriteriaItem.setKeyWord("=");
                oinvRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // The query's parameters come back through feedBackParameters and are copied into the
        // statement parameters.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Taxdtl.class, null, new CriteriaItem[]{oinvRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();      
    }
    

    public TaxdtlDBT(Block block) {
        super(block);
    }
}
