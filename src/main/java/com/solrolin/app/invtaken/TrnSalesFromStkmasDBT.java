/*
 * Builds the SQL and parameters for the stock master query behind the transfer. setup does nothing
 * unless both the application home and a destinationBean are found in the transfer action context.
 * It ANDs fixed organisation and line-type clauses with the clause built from the thread's own
 * criteria items. It then stores the SQL text and positional parameters in inherited fields. Both
 * clauses append to one shared parameter list in clause order, so parameter positions follow
 * placeholder positions.
 */
package com.solrolin.app.invtaken;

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

public class TrnSalesFromStkmasDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnSalesFromStkmasDBT.class);
    /**
     * Default sort column, used when no order items are set.
     */
    private static final String STK_ID = "stkId";

    public TrnSalesFromStkmasDBT(Block block) {
        super(block);
    }

    @SuppressWarnings("unchecked")
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome != null && destinationBean != null) {
            List<Object> feedBackParameters = new ArrayList<Object>();
            String mandatoryClause = null;
            String preloadedClause = null;

            //1 get mandatory criteria items
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
            // A null list means building the mandatory items failed and was logged; no SQL is then
            // prepared.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            // The mandatory clause is built first, so its two organisation values take the first
            // two parameter slots, ahead of any criteria values added next.
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }

            //2 get preloaded criteria items
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);

            //3 setup prepared statement
            String resultClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
            super.local = false;
            // Without order items the result is sorted by stkId with a true flag; otherwise the
            // configured order items are used.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, resultClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{STK_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // Copied to an array before the shared list is cleared.
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * Returns two raw SQL clause items. Any Throwable, including a failure while reading the org
     * id, is logged and turned into null, and setup then stops.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String ownOrg = applicationHome.getOrgId();

            //...ownOrg
            String ownOrgClause = "ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)";
            CriteriaItem ownOrgCriteriaItem = new CriteriaItem(ownOrgClause);
            ownOrgCriteriaItem.addValue(ownOrg);
            // Added twice because the clause has two placeholders, both bound to the same org id.
            ownOrgCriteriaItem.addValue(ownOrg);
            criteriaItems.add(ownOrgCriteriaItem);

            //...lineType
            String lineTypeClause = "LINE_TYPE IN ('S')";
            // A literal clause with no placeholders, so no values are added.
            CriteriaItem lineTypeCriteriaItem = new CriteriaItem(lineTypeClause);
            criteriaItems.add(lineTypeCriteriaItem);

            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
