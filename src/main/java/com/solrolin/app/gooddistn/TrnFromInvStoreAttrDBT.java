/*
 * Prepares the query for a transfer action. It reads the destination document from the
 * transfer-action context and limits rows to the home orgId and, when that document has a
 * non-empty storeId, to that store. It then joins on the block's own criteria with AND. The query
 * runs over the block's template class, ordered by stkId unless order items are set.
 */
package com.solrolin.app.gooddistn;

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

/**
 * Lists the stock of the distribution's store (its storeId) in the home organisation, for lines to be brought in.
 */
public class TrnFromInvStoreAttrDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnFromInvStoreAttrDBT.class);

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without an application home or a destination document, no SQL is prepared.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> parameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        // The list is empty only if building the orgId item failed, and a null mandatory clause is
        // then passed on.
        String mandatoryClause = mandatoryCriteriaItems.isEmpty()
                ? null
                : SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), parameters);
        // The items have already become SQL and parameters, so the list is no longer needed.
        mandatoryCriteriaItems.clear();
        // Preloaded criteria values are added after the mandatory ones, matching the order in
        // which the two clauses are joined next.
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"stkId"}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    /**
     * Returns an orgId item set to the home organisation and, if present, a storeId item taken
     * from the destination. BeanUtils.getProperty returns the property as a String, so a null or
     * empty storeId leaves the store filter out and rows from every store of the organisation
     * match.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        try {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            criteriaItems.add(orgIdCriteriaItem);
            String storeIdValue = BeanUtils.getProperty(destinationBean, "storeId");
            if (storeIdValue != null && storeIdValue.length() != 0) {
                CriteriaItem storeIdValueCriteriaItem = new CriteriaItem("storeId", String.class);
                storeIdValueCriteriaItem.setKeyWord("=");
                storeIdValueCriteriaItem.setValue(storeIdValue);
                criteriaItems.add(storeIdValueCriteriaItem);
            }
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
        }
        return criteriaItems;
    }

    public TrnFromInvStoreAttrDBT(Block block) {
        super(block);
    }
}
