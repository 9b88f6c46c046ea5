/*
 * Builds the prepared query that loads candidate source rows for the transfer. It combines a fixed
 * clause on organisation, status 'E' and bulk flag 'N' with the clause from the user's criteria
 * items, joined by AND. One parameter list collects values for both parts in placeholder order.
 * Rows are ordered by docDate then matNo unless the user supplied order items. If there is no
 * application home or destination bean, setup returns early and sets no SQL or parameters.
 */
package com.solrolin.app.matirbn;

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

public class TrnMatirbFromWomatDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        ApplicationHome home = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (home == null || destinationBean == null) {
            return;
        }

        // Both clause builders append to this one list. The mandatory values are added first, and
        // the mandatory clause also comes first in the joined SQL, so each value lines up with its
        // placeholder.
        List<Object> preparedStatementParametersInClause = new ArrayList<Object>();

        String mandatoryClause = null;
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(home, destinationBean);
        // A null result means building the mandatory items failed, and setup stops without
        // preparing a query.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), preparedStatementParametersInClause);
            // The items are cleared once their text and values are copied into the clause and the
            // parameter list.
            mandatoryCriteriaItems.clear();
        }

        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), preparedStatementParametersInClause);

        String clause = SQLUtility.connectClausesWithAnds(new String[]{
                mandatoryClause,
                preloadedClause});

        super.local = false;
        // The fixed docDate, matNo ordering is used only when getOrderItems is empty. Any user
        // ordering replaces it completely.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(
                new String[]{
                        PROPERTY_DOC_DATE,
                        PROPERTY_MAT_NO},
                new boolean[]{
                        true,
                        true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // Copies the collected values into the array used for binding, in the order they were
        // appended above.
        super.preparedStatementParameters = preparedStatementParametersInClause.toArray();
        preparedStatementParametersInClause.clear();
    }
    
    /**
     * These are raw SQL fragments with bound values. The status and bulk values are the same as
     * the 'E' and 'N' preloaded filters, so they still apply if the user clears those filters.
     * Returns null on error, and setup then prepares no query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome home, Object destinationBean) {
        try {
            List<CriteriaItem> result = new ArrayList<CriteriaItem>();

            String orgId = home.getOrgId();

            // The organisation value comes from the current application home, so rows from other
            // organisations are never returned.
            CriteriaItem item = new CriteriaItem("ORG_ID = ? ");
            item.addValue(orgId);
            result.add(item);

            item = new CriteriaItem("STATUS_FLG = ? ");
            item.addValue("E");
            result.add(item);

            item = new CriteriaItem("BULK_FLG = ? ");
            item.addValue("N");
            result.add(item);

            return result;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
        }
        
        return null;
    }
    private static final Log LOG = LogFactory.getLog(TrnMatirbFromWomatDBT.class);
    /**
     * Property names handed to the default ORDER BY in setup.
     */
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_MAT_NO = "matNo";

    public TrnMatirbFromWomatDBT(Block block) {
        super(block);
    }
}
