/*
 * Prepares the remote, parameterised query that lists items for a transfer into a destination
 * bean. setup joins the fixed filters from getMandatoryCriteriaItems with the block's criteria by
 * AND. It stores the SQL and bind values in the inherited fields, with mandatory values first. The
 * query is sorted by stkId unless the caller supplied an order.
 */
package com.solrolin.app.rfqn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.utl.UserAccessControl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnSalesFromStkmasDBT extends DatabaseBufferingThread {

    /**
     * {@inheritDoc}
     * Customize the SQL generation when executing query.
     */
    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        // A missing destination bean still stops the query, even though none of its values are
        // read below.
        if (applicationHome == null || destinationBean == null) {
            return;
        }

        final List<Object> feedBackParameters = new ArrayList<Object>();
        // A null result means building the mandatory filters failed; no query is then prepared.
        final List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        if (mandatoryCriteriaItems == null) {
            return;
        }
        final String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            // Built ahead of the preloaded clause so its five bound values, two organisation ids
            // and three line types, lead feedBackParameters, matching the clause order below.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        final String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        final String combineClause = SQLUtility.connectClausesWithAnds(new String[] {
            mandatoryClause, preloadedClause
        });

        super.local = false; // make this SQL execute remotely
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combineClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {
            STK_ID
        }, new boolean[] {
            true
        }) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The array fixes the bound values for the statement; the working list is then emptied.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome, final Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItemList = new ArrayList<CriteriaItem>();
            final String orgId = applicationHome.getOrgId();
            // The status list comes back as SQL text; when it is null or empty, no status filter
            // is added.
            final String statusClause = BusinessUtility.getPurItemStatus(applicationHome);

            // An item passes if its organisation is null, empty, the user's organisation, or the
            // MAS_ORG_ID listed for the user's organisation in EP_ORG; orgId fills both
            // placeholders.
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)");
            orgIdCriteriaItem.addValue(orgId);
            orgIdCriteriaItem.addValue(orgId);
            criteriaItemList.add(orgIdCriteriaItem);
            
            if (statusClause != null && (!statusClause.isEmpty())) {
                // The status text is spliced into the IN list, so this item carries no bound
                // values.
                final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("STATUS_FLG IN (" + statusClause + ")");
                criteriaItemList.add(statusFlgCriteriaItem);
            }
            
            final CriteriaItem lineTypeCriteriaItem = new CriteriaItem("LINE_TYPE IN (?, ?, ?)");
            // Each line type is bound as a Character, one per placeholder.
            lineTypeCriteriaItem.addValue(new Character('S'));
            lineTypeCriteriaItem.addValue(new Character('N'));
            lineTypeCriteriaItem.addValue(new Character('P'));
            criteriaItemList.add(lineTypeCriteriaItem);
            
            // Access control is looked up under "TRN_SALES_FROM_STKMAS" and, like the status
            // filter, adds SQL text but no values.
            final String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "TRN_SALES_FROM_STKMAS");
            if (stkRefCatAccessControlClause != null && (stkRefCatAccessControlClause.length() > 0)) {
                final CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                criteriaItemList.add(stkRefCatAccessControlCriteriaItem);
            }
            return criteriaItemList;
        } catch (final Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
    
    private static final Log LOG = LogFactory.getLog(TrnSalesFromStkmasDBT.class);
    private static final String STK_ID = "stkId";

    public TrnSalesFromStkmasDBT(Block contextBlock) {
        super(contextBlock);
    }
}
