/*
 * Builds the query for the rows a transfer can copy into a destination document. setup reads the
 * application home and the destinationBean of the transfer action's context, and takes the fixed
 * conditions from getMandatoryCriteriaItems. It then joins their SQL with the user's criteria by
 * AND. Both clauses add their values to one shared parameters list in the order the clauses
 * appear, which keeps placeholders and parameters aligned. Subclasses decide whether the tax rate
 * must match and which default order applies when the user sets none.
 */
package com.solrolin.epbtls.framework;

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

/**
 * Buffering thread of the rows a transfer offers for a customer document: the rows of the login
 * organisation; for users other than administrators, where DOCLOCCONT is "Y", of their assigned
 * locations or stores; with status 'E' (also 'F' unless TRNINACTIVDOC is "N"); of the customer,
 * currency and tax (and, where asked, tax rate) of the destination document's header; then the
 * user's criteria, in the given default order unless the user orders them. Without an application
 * home or a destination header nothing is queried.
 */
public abstract class TransferBufferingThread extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TransferBufferingThread.class);
    private final boolean taxRateMatched;
    private final String[] defaultOrderFieldNames;
    private final boolean[] defaultOrderAscendings;

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        final List<Object> parameters = new ArrayList<Object>();
        final List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        // A null list means reading the settings or the destination header failed. Nothing is
        // queried then, since without these conditions the rows would not be limited to the
        // header's customer.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        final String mandatoryClause = mandatoryCriteriaItems == null ? null
                : SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), parameters);
        // The mandatory clause is built first, so its values come first in parameters, matching
        // its place before the criteria clause in whereClause.
        final String criteriaClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        final String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, criteriaClause});
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(defaultOrderFieldNames, defaultOrderAscendings) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // toArray copies the values into a new array, so clearing the list afterwards leaves the
        // statement parameters intact.
        parameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            final String userId = applicationHome.getUserId();
            criteriaItems.add(newCriteriaItem("ORG_ID = ?", applicationHome.getOrgId()));
            // Location control applies only when DOCLOCCONT is exactly "Y" and the user is not an
            // administrator. The user id is bound twice, once per subquery: a row passes if its
            // location, or its store's location, is assigned to the user.
            if ("Y".equals(BusinessUtility.getSetting("DOCLOCCONT")) && !BusinessUtility.isAdmin(userId)) {
                criteriaItems.add(newCriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ?)))", userId, userId));
            }
            // Only "N" excludes status F; any other value, including an unset setting, admits both
            // E and F.
            if ("N".equals(BusinessUtility.getSetting("TRNINACTIVDOC"))) {
                criteriaItems.add(newCriteriaItem("STATUS_FLG = ?", "E"));
            } else {
                criteriaItems.add(newCriteriaItem("STATUS_FLG IN (?, ?)", "E", "F"));
            }
            // BeanUtils.getProperty returns property values as strings, so the customer, currency
            // and tax ids are bound as text.
            criteriaItems.add(newCriteriaItem("CUST_ID = ?", BeanUtils.getProperty(destinationBean, "custId")));
            criteriaItems.add(newCriteriaItem("CURR_ID = ?", BeanUtils.getProperty(destinationBean, "currId")));
            criteriaItems.add(newCriteriaItem("TAX_ID = ?", BeanUtils.getProperty(destinationBean, "taxId")));
            if (taxRateMatched) {
                // The tax rate string is parsed back to a BigDecimal for a numeric comparison. A
                // null or non-numeric rate throws, the catch returns null, and setup then queries
                // nothing.
                criteriaItems.add(newCriteriaItem("TAX_RATE = ?", new BigDecimal(BeanUtils.getProperty(destinationBean, "taxRate"))));
            }
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    /**
     * Builds a composed criterion from a SQL fragment, adding the values in the order of its
     * placeholders.
     */
    private static CriteriaItem newCriteriaItem(String composedSQL, Object... values) {
        final CriteriaItem criteriaItem = new CriteriaItem(composedSQL);
        for (Object value : values) {
            criteriaItem.addValue(value);
        }
        return criteriaItem;
    }

    protected TransferBufferingThread(Block block, boolean taxRateMatched, String[] defaultOrderFieldNames, boolean[] defaultOrderAscendings) {
        super(block);
        this.taxRateMatched = taxRateMatched;
        this.defaultOrderFieldNames = defaultOrderFieldNames;
        this.defaultOrderAscendings = defaultOrderAscendings;
    }
}
