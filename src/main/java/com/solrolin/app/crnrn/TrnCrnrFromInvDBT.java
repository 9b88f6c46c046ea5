/*
 * Builds the parameterised SQL query and parameters this database buffering thread runs, filtered
 * by organisation, optional user location, status, and the destination bean's customer, currency
 * and tax. setup fetches the ApplicationHome and the destination bean from the transfer action's
 * context and gets the mandatory filters. It joins them with the preloaded criteria and appends an
 * ORDER BY, storing the SQL and parameters on the superclass fields. A null lookup or a failure
 * while building the filters leaves those fields unset.
 */
package com.solrolin.app.crnrn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnCrnrFromInvDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {

        ApplicationHome applicationHome = super.findApplicationHome();
        // The destination bean supplies the custId, currId, taxId and taxRate that every matching
        // row must share.
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        if (applicationHome == null || destinationBean == null) {
            return;
        }

        // The mandatory and preloaded builders append to this shared list in the same order their
        // clauses are joined below. That keeps each value aligned with its ? placeholder, so
        // reordering the two calls would misbind them.
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        String mandatoryCriteriaClause;

        // If building the mandatory criteria failed and returned null, no query is set up.
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            // An empty list also ends setup here, so a query is never built without mandatory
            // filters. A successful build always contains the ORG_ID item, so in practice only the
            // failure path reaches this return.
            return;
        } else {
            mandatoryCriteriaClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedCriteriaClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryCriteriaClause, preloadedCriteriaClause});

        super.local = false;
        // With no order items set, rows sort by docDate, docId and lineNo with the flags false,
        // true and true. Any configured order items override this default.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameters were copied to an array first, so clearing the list leaves the bound
        // values intact.
        feedBackParameters.clear();
    }

    /**
     * Returns the filters in a fixed order. ORG_ID comes first, then the optional location filter,
     * then status, customer, currency and tax id and rate. Any Throwable, such as a missing bean
     * property, is logged and returned as null.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            String orgId = applicationHome.getOrgId();
            String userId = applicationHome.getUserId();

            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);

            // The location filter is added only when DOCLOCCONT is exactly "Y" and the user is not
            // an admin. The two placeholders in the subquery each take userId.
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                CriteriaItem locIdAndStoreCriteriaItem = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                locIdAndStoreCriteriaItem.addValue(userId);
                locIdAndStoreCriteriaItem.addValue(userId);
                criteriaItems.add(locIdAndStoreCriteriaItem);
            }

            // A TRNINACTIVDOC of exactly "N" admits only status "E". Null or any other value
            // admits "E" and "F".
            if ("N".equals(trninactivdocSetting)) {
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
                statusCriteriaItem.addValue("E");
                criteriaItems.add(statusCriteriaItem);
            } else {
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                statusCriteriaItem.addValue("E");
                statusCriteriaItem.addValue("F");
                criteriaItems.add(statusCriteriaItem);
            }

            String custId = BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
            CriteriaItem custIdCriteriaItem = new CriteriaItem("CUST_ID = ? ");
            custIdCriteriaItem.addValue(custId);
            criteriaItems.add(custIdCriteriaItem);

            String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            CriteriaItem currIdCriteriaItem = new CriteriaItem("CURR_ID = ? ");
            currIdCriteriaItem.addValue(currId);
            criteriaItems.add(currIdCriteriaItem);

            String taxId = BeanUtils.getProperty(destinationBean, PROPERTY_TAX_ID);
            CriteriaItem taxIdCriteriaItem = new CriteriaItem("TAX_ID = ? ");
            taxIdCriteriaItem.addValue(taxId);
            criteriaItems.add(taxIdCriteriaItem);

            // A null taxRate makes this constructor throw. setup then gets null and stops. A value
            // of "5.5" is compared as the BigDecimal 5.5.
            BigDecimal taxRate = new BigDecimal(BeanUtils.getProperty(destinationBean, PROPERTY_TAX_RATE));
            CriteriaItem taxRateCriteriaItem = new CriteriaItem("TAX_RATE = ? ");
            taxRateCriteriaItem.addValue(taxRate);
            criteriaItems.add(taxRateCriteriaItem);

            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
    private static final Log LOG = LogFactory.getLog(TrnCrnrFromInvDBT.class);
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_TAX_ID = "taxId";
    private static final String PROPERTY_TAX_RATE = "taxRate";

    public TrnCrnrFromInvDBT(Block callback) {
        super(callback);
    }
}
