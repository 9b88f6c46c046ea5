/*
 * Prepares the query that this buffering thread runs, using the block's template class and the
 * transfer action's destination bean. setup reads the application home and the destinationBean,
 * then asks getMandatoryCriteriaItems for filters built from settings, the user and the bean's
 * properties. Those filters are ANDed with the block's own criteria. The resulting SQL and its
 * bind values are written into the inherited preparedStatementSQL and preparedStatementParameters
 * fields. Bind values are gathered in one shared list as each clause is rendered, so their order
 * matches the placeholders.
 */
package com.solrolin.app.samplern;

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

public class TrnSamplerFromDoDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnSamplerFromDoDBT.class);

    /**
     * Column properties for the default ordering, used only when the block supplies no order
     * items.
     */
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    /**
     * Bean property names read through BeanUtils; each value becomes an equality filter.
     */
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_TAX_ID = "taxId";
    private static final String PROPERTY_TAX_RATE = "taxRate";

    public TrnSamplerFromDoDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // If either lookup returns null, setup returns without touching the SQL fields.
        if (applicationHome != null && destinationBean != null) {
            // Mandatory clause parameters are appended first and preloaded ones second, matching
            // the order the two clauses are joined in.
            final List<Object> feedBackParameters = new ArrayList<Object>();
            final List<CriteriaItem> criteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            // A null list from a failed lookup leaves no SQL prepared.
            if (criteriaItems == null) {
                return;
            }
            final String mandatoryClause;
            if (criteriaItems != null && !criteriaItems.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                criteriaItems.clear();
            } else {
                mandatoryClause = null;
            }

            final String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);

            final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

            super.local = false;
            // Without order items the default is docDate, docId, lineNo, with the flags false,
            // true, true paired to them by position.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // This array must stay aligned with the placeholders in preparedStatementSQL.
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * Builds the criteria in a fixed order: org, optional location, status, customer, currency,
     * tax id, tax rate. It returns null instead of a list when anything throws.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome, final Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            
            BusinessUtility.getSetting("TRNINACTIVDOC");
            final String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            
            final String orgId = applicationHome.getOrgId();
            final String userId = applicationHome.getUserId();
            final CriteriaItem criteriaItem01 = new CriteriaItem("ORG_ID = ? ");
            criteriaItem01.addValue(orgId);
            criteriaItems.add(criteriaItem01);

            // Location filtering applies only when DOCLOCCONT is "Y" and the user is not an admin.
            // The userId is bound twice, once for each placeholder in the subquery.
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                final CriteriaItem criteriaItem02 = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                criteriaItem02.addValue(userId);
                criteriaItem02.addValue(userId);
                criteriaItems.add(criteriaItem02);
            }

            // Only rows with status E or F match.
            final CriteriaItem criteriaItem03 = new CriteriaItem("STATUS_FLG IN (?, ?) ");
            criteriaItem03.addValue("E");
            criteriaItem03.addValue("F");
            criteriaItems.add(criteriaItem03);

            final String custId = BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
            final CriteriaItem criteriaItem04 = new CriteriaItem("CUST_ID = ? ");
            criteriaItem04.addValue(custId);
            criteriaItems.add(criteriaItem04);

            final String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            final CriteriaItem criteriaItem05 = new CriteriaItem("CURR_ID = ? ");
            criteriaItem05.addValue(currId);
            criteriaItems.add(criteriaItem05);

            final String taxId = BeanUtils.getProperty(destinationBean, PROPERTY_TAX_ID);
            final CriteriaItem criteriaItem06 = new CriteriaItem("TAX_ID = ? ");
            criteriaItem06.addValue(taxId);
            criteriaItems.add(criteriaItem06);

            // The tax rate text is parsed exactly, so "7.00" becomes 7.00 with scale 2. A null or
            // non-numeric value throws, and the catch below handles it.
            final BigDecimal taxRate = new BigDecimal(BeanUtils.getProperty(destinationBean, PROPERTY_TAX_RATE));
            final CriteriaItem criteriaItem07 = new CriteriaItem("TAX_RATE = ? ");
            criteriaItem07.addValue(taxRate);
            criteriaItems.add(criteriaItem07);

            return criteriaItems;
        } catch (final Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
