/*
 * Fills a cost-centre name from CSMAS for a changed cost-centre id, filtered by the org of the
 * ApplicationHome found in initialize and released in cleanup. The caller passes in both field
 * names.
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
 * When the cost centre changes, fills its name.
 */
class CsIdAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(CsIdAutomator.class);
    private final String csIdFieldName;
    private final String csNameFieldName;
    private ApplicationHome applicationHome;

    public CsIdAutomator(String csIdFieldName, String csNameFieldName) {
        this.csIdFieldName = csIdFieldName;
        this.csNameFieldName = csNameFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return csIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{csNameFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object csId = PropertyUtils.getProperty(bean, csIdFieldName);
            // Without an ApplicationHome the query runs with a null org id.
            final String orgId = applicationHome == null ? null : applicationHome.getOrgId();
            // An empty id skips the query. Both an empty id and a missing row set the name to
            // null, so clearing the cost centre clears its name.
            final Map<String, Object> row = csId == null || csId.toString().length() == 0 ? null
                    : readRow("SELECT NAME FROM CSMAS WHERE CS_ID = ? AND ORG_ID = ?", csId, orgId);
            set(bean, properties, csNameFieldName, row == null ? null : row.get("NAME"));
        } catch (Throwable throwable) {
            // Errors are only logged, and the name keeps its previous value.
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        // Releases the home taken in initialize.
        applicationHome = null;
    }
}
