/*
 * Builds the lookup of picklist lines for a transfer whose destination header names a customer.
 * setup needs the application home and the destination bean. getMandatoryCriteriaItems limits rows
 * to the home org and to lines whose ACC_ID is blank or equals the header's custId. These
 * conditions are ANDed ahead of the block's own criteria, and rows default to ordering by docDate,
 * docId and lineNo.
 */
package com.solrolin.app.invoutn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromPicklistDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if ((applicationHome != null) && (destinationBean != null)) {
            final List<Object> feedBackParameters = new ArrayList<>();
            final List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            if (mandatoryCriteriaItems == null) {
                return;
            }
            final String mandatoryClause;
            if ((mandatoryCriteriaItems != null) && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else {
                mandatoryClause = null;
            }
            // Preloaded values follow orgId and custId in feedBackParameters, matching the
            // placeholder order in the combined clause.
            final String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            final String combinedClause = SQLUtility.connectClausesWithAnds(new String[] { mandatoryClause, preloadedClause });
            super.local = false;
            // All three default sort keys take the flag true, and a caller's order items replace
            // them.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                    + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{true, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }


    /**
     * Returns two items, ORG_ID then the account test, which bind orgId and custId in that order.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            // Org Id
            final String orgId = applicationHome.getOrgId();
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            // Account Id
            final String custId = BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
            // custId comes back from BeanUtils as a String, and a missing custId property throws
            // into the catch. A line with ACC_ID null or '' is open to any customer, while a set
            // ACC_ID matches only its own customer. For example, custId C1 takes lines with ACC_ID
            // C1 or blank, but not C2.
            final CriteriaItem accIdCriteriaItem = new CriteriaItem("(ACC_ID IS NULL OR ACC_ID = '' OR ACC_ID = ?)");
            accIdCriteriaItem.addValue(custId);
            criteriaItems.add(accIdCriteriaItem);
            // return
            return criteriaItems;
        } catch (Throwable throwable) {
            // On failure no mandatory criteria are returned and setup leaves the query unset, so
            // no lines are fetched without the org and account filters.
            TrnFromPicklistDBT.LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }


    private static final Log LOG = LogFactory.getLog(TrnFromPicklistDBT.class);

    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_CUST_ID = "custId";

    public TrnFromPicklistDBT(Block block) {
        super(block);
    }

}
