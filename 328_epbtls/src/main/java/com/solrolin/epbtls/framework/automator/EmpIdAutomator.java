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
 * When the employee changes, fills the employee's department.
 */
class EmpIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(EmpIdAutomator.class);
    private final String empIdFieldName = "empId";
    private final String deptIdFieldName = "deptId";
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return empIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{deptIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object empId = PropertyUtils.getProperty(bean, empIdFieldName);
            if (empId == null || empId.toString().length() == 0) {
                return;
            }
            final String orgId = applicationHome == null ? null : applicationHome.getOrgId();
            final Map<String, Object> row = readRow("SELECT DEPT_ID FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", empId, orgId);
            if (row != null) {
                set(bean, properties, deptIdFieldName, row.get("DEPT_ID"));
            }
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
