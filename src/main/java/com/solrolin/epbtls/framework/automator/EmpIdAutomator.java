/*
 * On a change of empId, reads the employee's DEPT_ID from EP_EMP and hands it to set for deptId.
 * The query is limited to the org id that initialize takes from the value contexts. A null or
 * empty employee id, or one with no EP_EMP row, leaves deptId as it was. When initialize found no
 * application home, the query runs with a null org id.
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
 * When the employee changes, fills the employee's department.
 */
class EmpIdAutomator extends AbstractRowAutomator {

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
            // A found row whose DEPT_ID is null still passes null to set, unlike a missing row,
            // which changes nothing.
            if (row != null) {
                set(bean, properties, deptIdFieldName, row.get("DEPT_ID"));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        // Dropped here, so an action run later without a new initialize queries with a null org
        // id.
        applicationHome = null;
    }
}
