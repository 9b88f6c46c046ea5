/*
 * Builds the query that lists candidate entries for transfer into a customer statement. setup
 * needs both the application home and the destination bean from the transfer action context; if
 * either is missing, or the mandatory criteria cannot be built, no SQL is prepared. The mandatory
 * criteria come from the organisation, the destination's custId and currId, and a fixed open-entry
 * filter. Any preloaded criteria are ANDed after them. Rows sort ascending by fyear, fperiod and
 * docDate unless order items are given.
 */
package com.solrolin.app.custstatn;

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

public class TrnCuststatFromArapdtlDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnCuststatFromArapdtlDBT.class);
    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_FPERIOD = "fperiod";
    private static final String DOC_DATE = "docDate";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CUST_ID = "custId";

    public TrnCuststatFromArapdtlDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // The destination bean is the transfer target; its custId and currId scope the query.
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome != null && destinationBean != null) {
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            String mandatoryClause;
            if(mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                // Mandatory parameters enter feedBackParameters before the preloaded ones,
                // matching the order in which the two clauses are joined, so the placeholders line
                // up.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else {
                // A null list here means the criteria could not be read; no query is then
                // prepared.
                return;
            }
            String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
            super.local = false;
            // With no order items, the default sort is fyear, then fperiod, then docDate.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                    + (super.getOrderItems().length == 0
                    ? SQLUtility.toOrderBy(new String[]{PROPERTY_FYEAR, PROPERTY_FPERIOD, DOC_DATE}, new boolean[]{Boolean.TRUE, Boolean.TRUE, Boolean.TRUE})
                    : SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * Returns the fixed criteria, or null if any property read fails. Example: org O1, custId C001
     * and currId USD give ORG_ID, ACC_ID and CURR_ID equalities plus the open-entry clause. If
     * custId is empty, the ACC_ID item is dropped, so every account of that org and currency
     * qualifies.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            // The destination's custId is matched against the ACC_ID column; BeanUtils returns the
            // property's string form and throws if it cannot be read, which leads to the null
            // return.
            String accId = BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
            if(accId != null && accId.length() != 0) {
                CriteriaItem accIdCriteriaItem = new CriteriaItem("ACC_ID = ? ");
                accIdCriteriaItem.addValue(accId);
                criteriaItems.add(accIdCriteriaItem);
            }
            String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            // CURR_ID is always added, even when currId is null.
            CriteriaItem currIdCriteriaItem = new CriteriaItem("CURR_ID = ? ");
            currIdCriteriaItem.addValue(currId);
            criteriaItems.add(currIdCriteriaItem);
            // only open, unblocked entries not yet linked to any statement line
            CriteriaItem addCriteriaItem = new CriteriaItem("NVL(BLOCK_FLG, 'N') = 'N' AND OPEN_FLG = 'Y' AND NOT EXISTS (SELECT 1 FROM STATLINE B WHERE B.ARAP_REC_KEY = TRN_CUSTSTAT_FROM_ARAPDTL.REC_KEY)");
            criteriaItems.add(addCriteriaItem);
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
