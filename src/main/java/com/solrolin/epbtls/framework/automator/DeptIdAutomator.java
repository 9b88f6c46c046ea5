/*
 * Runs on a change of deptId, and needs a non-blank department and a bean with an empId property;
 * otherwise it does nothing. The current employee is looked up in EP_EMP, and if it already
 * belongs to the new department it stays. Otherwise the EMP_ID of the department's EP_DEPT row
 * replaces it, or null when that row is missing. Both queries use the org id that initialize takes
 * from the value contexts and cleanup drops.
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
 * When the department changes, and the employee of the row is not of that department, takes the
 * department's own employee (its head) instead.
 */
class DeptIdAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(DeptIdAutomator.class);
    private final String deptIdFieldName = "deptId";
    private final String empIdFieldName = "empId";
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return deptIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{empIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object deptId = PropertyUtils.getProperty(bean, deptIdFieldName);
            if (deptId == null || deptId.toString().length() == 0 || !properties.containsKey(empIdFieldName)) {
                return;
            }
            final String orgId = applicationHome == null ? null : applicationHome.getOrgId();
            final Object empId = properties.get(empIdFieldName);
            // Example: deptId D1 with empId E5, whose EP_EMP row has DEPT_ID D2, falls through to
            // the department lookup. A null or empty empId skips this check and goes straight to
            // the department's employee.
            if (empId != null && empId.toString().length() != 0) {
                final Map<String, Object> empRow = readRow("SELECT DEPT_ID FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", empId, orgId);
                // equals compares the bean's value with the column value as objects, so both must
                // be of the same type to count as a match.
                if (empRow != null && deptId.equals(empRow.get("DEPT_ID"))) {
                    return;
                }
            }
            final Map<String, Object> row = readRow("SELECT EMP_ID FROM EP_DEPT WHERE DEPT_ID = ? AND ORG_ID = ?", deptId, orgId);
            set(bean, properties, empIdFieldName, row == null ? null : row.get("EMP_ID"));
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }
}
