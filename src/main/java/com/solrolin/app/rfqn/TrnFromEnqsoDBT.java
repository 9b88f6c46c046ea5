/*
 * Prepares the remote, parameterised query behind a transfer into a destination bean. setup joins
 * the fixed filters from getMandatoryCriteriaItems with the block's own criteria by AND, then
 * stores the SQL and its bind values in the inherited fields. Values are gathered in one list,
 * mandatory ones first, in the order their placeholders appear. A missing application home or
 * destination bean, or a failed filter build, makes setup return before any of those fields are
 * set.
 */
package com.solrolin.app.rfqn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.UserAccessControl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromEnqsoDBT extends DatabaseBufferingThread {

    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        // Both are needed: the home supplies the organisation and access rules, and the bean
        // supplies the supplier id.
        if (applicationHome == null || destinationBean == null) {
            return;
        }

        final List<Object> feedBackParameters = new ArrayList<Object>();
        final List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        // A null list, which getMandatoryCriteriaItems returns on any failure, leaves no SQL
        // prepared.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        final String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            // Built before the preloaded clause so its values enter feedBackParameters ahead of
            // those, matching the order the two clauses are joined below.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        final String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        final String combineClause = SQLUtility.connectClausesWithAnds(new String[] {
            mandatoryClause, preloadedClause
        });

        super.local = false; // make this SQL execute remotely
        // With no order items from the caller the rows are sorted by docDate, then lineNo, then
        // stkId; each flag pairs with the column at the same position.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combineClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {
            PROPERTY_DOC_DATE,PROPERTY_LINE_NO,PROPERTY_STK_ID
        }, new boolean[] {
            true, true,true
        }) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the list into a new array, so emptying the list afterwards leaves the
        // stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns null rather than throwing, and setup then prepares no query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome, final Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItemList = new ArrayList<CriteriaItem>();
            final String orgId = applicationHome.getOrgId();

            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItemList.add(orgIdCriteriaItem);
            
            final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("STATUS_FLG = ?");
            statusFlgCriteriaItem.addValue(new Character('E'));
            criteriaItemList.add(statusFlgCriteriaItem);

            final String suppId = BeanUtils.getProperty(destinationBean, PROPERTY_SUPP_ID);
            // Rows with no purchase account match any supplier; for suppId "S1" a row with
            // PUR_ACC_ID null or "S1" passes and one with "S2" does not. If the bean's suppId is
            // null, only rows with a null account match, since equality with NULL is never true in
            // SQL.
            final CriteriaItem suppIdCriteriaItem = new CriteriaItem("(PUR_ACC_ID IS NULL OR PUR_ACC_ID = ?)");
            suppIdCriteriaItem.addValue(suppId);
            criteriaItemList.add(suppIdCriteriaItem);

            // The access-control clause for "STKMAS" carries no bound values and is added only
            // when non-empty.
            final String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "STKMAS");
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
    
    private static final Log LOG = LogFactory.getLog(TrnFromEnqsoDBT.class);
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_LINE_NO = "lineNo";
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_SUPP_ID = "suppId";

    public TrnFromEnqsoDBT(final Block block) {
        super(block);
    }
}
