/*
 * Builds the buffered query for a transfer's source rows, limited to the user's organisation and
 * to rows whose STATUS_FLG is 'E', plus any criteria the block already holds. setup stores the
 * joined clause and its ordered parameters in inherited fields and sorts by stkId unless the block
 * supplies its own order items.
 */
package com.solrolin.app.prnn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnPrFromWoDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnPrFromWoDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";

    public TrnPrFromWoDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        // If either lookup is missing, setup returns without setting SQL or parameters.
        if (applicationHome == null || destinationBean == null) return;

        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome);
        // Null means building the criteria threw and was logged; setup then builds no query.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        
        String mandatoryClause = null;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // Mandatory values go into feedBackParameters before the preloaded ones, which matches
            // the order in which the two clauses are joined.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = false;
        // The default sort is stkId alone with a true flag; block order items replace it.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_STK_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();

        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            CriteriaItem criteriaItem = new CriteriaItem("ORG_ID = ? ");
            criteriaItem.addValue(orgId);
            criteriaItems.add(criteriaItem);
            // The status value is literal SQL, so this item binds nothing and orgId is the only
            // mandatory parameter.
            criteriaItem = new CriteriaItem("STATUS_FLG = 'E' ");
            criteriaItems.add(criteriaItem);
            return criteriaItems;
        } catch (Throwable throwable) {
            // Any Throwable is logged and reported as null, which setup treats as a reason to skip
            // the query.
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
