/*
 * Prepares the SQL and bind parameters for a buffering thread that lists stock rows. setup reads
 * the application home and the "destinationBean" value from the transfer-action context. It does
 * nothing if either is null, or if building the mandatory criteria fails. Otherwise it joins the
 * mandatory criteria (organisation, positive STK_QTY, optional stock-category access clause) with
 * the thread's own criteria using AND. By default it orders by stkId, and it stores the SQL and
 * parameters in inherited fields.
 */
package com.solrolin.app.rnsn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.UserAccessControl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromInvStoreAttrDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnFromInvStoreAttrDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";

    public TrnFromInvStoreAttrDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // construct the SQL
        if (applicationHome != null && destinationBean != null) {
            // One list collects the bind values for both clauses. The mandatory clause is
            // converted first, so its orgId value comes before any preloaded criterion value. This
            // matches the order of the placeholders in the joined clause.
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            // A null list comes from a failed lookup. In that case no SQL is prepared.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            String mandatoryClause;
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else {
                mandatoryClause = null;
            }
            String preloadedClause = SQLUtility.toClauseWithAnds(this.getCriteriaItems(), feedBackParameters);
            String connectedClause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, preloadedClause});
            super.local = false;
            // When the caller supplies no order items, the query falls back to ordering by stkId
            // with the flag true. Otherwise the caller's order items are used.
            super.preparedStatementSQL = SQLUtility.toSQL(this.getTemplateClass(), null, connectedClause)
                    + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {PROPERTY_STK_ID}, new boolean[] {true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // toArray copies the values into a new array, so clearing the list afterwards leaves
            // the stored parameters intact.
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome, final Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            // A raw SQL fragment with one placeholder, bound to the current organisation id.
            CriteriaItem sqlCriteriaItem = new CriteriaItem("ORG_ID = ?");
            sqlCriteriaItem.addValue(orgId);
            criteriaItems.add(sqlCriteriaItem);
            // A literal condition with no bind value, so rows with zero or negative stock are left
            // out.
            sqlCriteriaItem = new CriteriaItem("STK_QTY > 0");
            criteriaItems.add(sqlCriteriaItem);
            //stock category user access control
            String userAccessClause = UserAccessControl.getStkRefCatClause(applicationHome, "STKMAS");
            // The access clause is added only when it is non-null and non-empty. Without it, no
            // stock-category restriction applies.
            if (userAccessClause != null && userAccessClause.length() > 0) {
                sqlCriteriaItem = new CriteriaItem(userAccessClause);
                criteriaItems.add(sqlCriteriaItem);
            }
            return criteriaItems;
        } catch (Throwable ex) {
            LOG.error("error getting mandatory criteria items", ex);
            return null;
        }
    }
}
