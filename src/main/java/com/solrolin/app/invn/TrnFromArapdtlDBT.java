package com.solrolin.app.invn;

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
 * Loads open customer ledger lines that can be matched to the destination document. Rows are
 * filtered by the current organisation and by the destination's customer and currency.
 */
public class TrnFromArapdtlDBT
        extends DatabaseBufferingThread {

    @Override
    @SuppressWarnings("element-type-mismatch")
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        // Without a session or a destination bean no SQL is prepared, and the loader is left
        // unconfigured.
        if (applicationHome == null || destinationBean == null) {
            return;
        }

        // Parameters are collected in clause order. The mandatory clause is built first, so its
        // values come before the preloaded criteria values, matching the order of the ? marks.
        List<Object> feedBackParameters = new ArrayList();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        String mandatoryClause;

        // A null list, which comes from a failed property read, prepares no SQL, and the loader is
        // left unconfigured as above.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        if (mandatoryCriteriaItems != null && mandatoryCriteriaItems.isEmpty() == false) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }

        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // When the user has chosen no sort order, rows are sorted by fiscal year, then fiscal
        // period, then document date.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) +
                ((super.getOrderItems().length == 0)?
                    SQLUtility.toOrderBy(new String[] {PROPERTY_FYEAR, PROPERTY_FPERIOD, DOC_DATE}, new boolean[] {true, true, true}):
                    SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);

            // The customer id is matched against ACC_ID. Together with ACC_TYPE 'C' below, this
            // keeps only that customer's account lines.
            String custId = BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
            CriteriaItem custIdCriteriaItem = new CriteriaItem("ACC_ID = ? ");
            custIdCriteriaItem.addValue(custId);
            criteriaItems.add(custIdCriteriaItem);

            String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            CriteriaItem currIdCriteriaItem = new CriteriaItem("CURR_ID = ? ");
            currIdCriteriaItem.addValue(currId);
            criteriaItems.add(currIdCriteriaItem);

            // This is a literal clause with no parameters. It keeps customer lines that have a CR
            // value (a receipt not yet set against an invoice), a nonzero open amount and an open
            // flag of 'Y'.
            CriteriaItem addCriteriaItem = new CriteriaItem("ACC_TYPE = 'C' AND CR IS NOT NULL AND OPEN_AMT != 0 AND OPEN_FLG = 'Y'");
            criteriaItems.add(addCriteriaItem);

            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
    private static final Log LOG = LogFactory.getLog(TrnFromArapdtlDBT.class);
    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_FPERIOD = "fperiod";
    private static final String DOC_DATE = "docDate";
    private static final String PROPERTY_CUST_ID = "custId";

    private static final String PROPERTY_CURR_ID = "currId";

    public TrnFromArapdtlDBT(Block block) {
        super(block);
    }
}
