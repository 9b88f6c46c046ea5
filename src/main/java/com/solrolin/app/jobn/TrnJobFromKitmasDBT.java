/*
 * Prepares the query that a buffering thread runs to list rows of its template table that are
 * visible to the current organisation. setup needs the application home and the transfer
 * destination bean from the transfer-action context, and returns early if either is missing or the
 * fixed criteria fail. Otherwise it ANDs an organisation filter ahead of any criteria already set
 * on the thread, then stores the SQL and its bound values in the inherited fields.
 */
package com.solrolin.app.jobn;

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

public class TrnJobFromKitmasDBT extends DatabaseBufferingThread {

    
    private static final Log LOG = LogFactory.getLog(TrnJobFromKitmasDBT.class);
    
    private static final String STK_ID = "stkId";

    public void setup() {
        ApplicationHome home = super.findApplicationHome();
        Object bean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        if (home == null || bean == null) {
            return;
        }

        List<Object> parameters = new ArrayList();
        List<CriteriaItem> mandatoryItems = this.getMandatoryCriteriaItems(home, bean);
        if (mandatoryItems == null) {
            return;
        }

        String mandatoryClause;

        if (mandatoryItems == null || mandatoryItems.isEmpty()) {
            mandatoryClause = null;

        } else {
            // Rendering the fixed clause first puts its two organisation values at the head of the
            // parameter list, matching its position in the joined clause.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryItems.toArray(new CriteriaItem[0]), parameters);
            mandatoryItems.clear();
        }

        String clause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);

        clause = SQLUtility.connectClausesWithAnds(new String[] {
            mandatoryClause,
            clause, });

        super.local = false;
        // With no order items set, rows sort by stock id alone. Any order items that are set
        // replace this default.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(
                        new String[] {STK_ID,},
                        new boolean[] {true,}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    public TrnJobFromKitmasDBT(Block block) {
        super(block);
    }

    /**
     * Returns null on failure, and setup then prepares no query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome home, Object bean) {
        try {
            List<CriteriaItem> result = new ArrayList();
            String orgId = home.getOrgId();

            // A row matches if its organisation is null, empty, the caller's own, or the master
            // organisation that EP_ORG lists for the caller. The same org id fills both
            // placeholders, first for the direct match and then for the subquery.
            CriteriaItem orgIdItem = new CriteriaItem("ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)");

            orgIdItem.addValue(orgId);
            orgIdItem.addValue(orgId);
            
            result.add(orgIdItem);

            return result;
        } catch (Throwable ex) {
            LOG.error("error getting mandatory criteria items", ex);
            return null;
        }
    }
}
