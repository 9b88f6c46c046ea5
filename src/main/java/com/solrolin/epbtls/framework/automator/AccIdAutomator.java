/*
 * Resolves the display name of the account id on a row, choosing the lookup table from the row's
 * account type. initialize takes the ApplicationHome from the value contexts so that org-scoped
 * queries can filter by its org id, and cleanup drops it. action runs between the two for each
 * changed row and writes the NAME column of the matching row.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the account changes, fills its name: for a row with an account type (C customer, S supplier,
 * E employee, P shop, T store, W warehouse), the name of that party; otherwise the name of the
 * ledger account.
 */
class AccIdAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(AccIdAutomator.class);
    private final String accIdFieldName = "accId";
    private final String accNameFieldName = "accName";
    private final String accTypeFieldName = "accType";
    /**
     * Set in initialize and cleared in cleanup. While it is null, the org-scoped queries run with
     * a null org id.
     */
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return accIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{accNameFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object accId = PropertyUtils.getProperty(bean, accIdFieldName);
            // A null or empty account clears the name without running any query.
            if (accId == null || accId.toString().length() == 0) {
                set(bean, properties, accNameFieldName, null);
                return;
            }
            final String orgId = applicationHome == null ? null : applicationHome.getOrgId();
            final Object accType = properties.get(accTypeFieldName);
            // A bean without accType, or with a null one, gets an empty type and so falls through
            // to the ledger account query.
            final String type = accType == null ? "" : accType.toString();
            final Map<String, Object> row;
            // Customer, supplier and employee names are looked up within the org, while the shop,
            // store and warehouse queries take only the id. An unknown letter, say X, also ends up
            // at the ledger query.
            if ("C".equals(type)) {
                row = readRow("SELECT NAME FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", accId, orgId);
            } else if ("S".equals(type)) {
                row = readRow("SELECT NAME FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", accId, orgId);
            } else if ("E".equals(type)) {
                row = readRow("SELECT NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", accId, orgId);
            } else if ("P".equals(type)) {
                row = readRow("SELECT SHOP_NAME AS NAME FROM POS_SHOP_MAS WHERE SHOP_ID = ?", accId);
            } else if ("T".equals(type)) {
                row = readRow("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?", accId);
            } else if ("W".equals(type)) {
                row = readRow("SELECT NAME FROM WHMAS WHERE WH_ID = ?", accId);
            } else {
                row = readRow("SELECT ACC_NAME AS NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", accId, orgId);
            }
            set(bean, properties, accNameFieldName, row == null ? null : row.get("NAME"));
        } catch (Throwable throwable) {
            // Errors are only logged, and the name keeps its old value.
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        // Drops the reference taken in initialize, so an action run after cleanup works without an
        // org.
        applicationHome = null;
    }
}
