package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the account changes, fills its name: for a row with an account type (C customer, S supplier,
 * E employee, P shop, T store, W warehouse), the name of that party; otherwise the name of the
 * ledger account.
 */
class AccIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(AccIdAutomator.class);
    private final String accIdFieldName = "accId";
    private final String accNameFieldName = "accName";
    private final String accTypeFieldName = "accType";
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
            if (accId == null || accId.toString().length() == 0) {
                set(bean, properties, accNameFieldName, null);
                return;
            }
            final String orgId = applicationHome == null ? null : applicationHome.getOrgId();
            final Object accType = properties.get(accTypeFieldName);
            final String type = accType == null ? "" : accType.toString();
            final Map<String, Object> row;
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
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }

    /**
     * The first row of the query, column name to value; null when there is none.
     */
    private static Map<String, Object> readRow(String sql, Object... parameters) {
        Map<String, Object> row = null;
        for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(sql, parameters)) {
            try {
                if (row == null && rowSet.next()) {
                    row = new HashMap<String, Object>();
                    final ResultSetMetaData metaData = rowSet.getMetaData();
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        row.put(metaData.getColumnName(i).toUpperCase(), rowSet.getObject(i));
                    }
                }
                rowSet.close();
            } catch (Exception ex) {
                LOG.error("error reading row", ex);
            }
        }
        return row;
    }

    private static void set(Object bean, Map properties, String fieldName, Object value) throws Exception {
        if (fieldName == null || !properties.containsKey(fieldName)) {
            return;
        }
        if (value == null) {
            PropertyUtils.setProperty(bean, fieldName, null);
        } else {
            BeanUtils.copyProperty(bean, fieldName, value);
        }
    }
}
