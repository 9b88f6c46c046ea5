/*
 * On a change of locId, reads ORG_ID and NAME from EP_LOC and hands them to set for orgId and
 * locName. A null or empty location id, or one with no EP_LOC row, changes nothing. No state is
 * held, so initialize and cleanup are empty.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ValueContext;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the location changes, fills its organisation and name.
 */
class LocIdAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(LocIdAutomator.class);
    private final String locIdFieldName = "locId";
    private final String orgIdFieldName = "orgId";
    private final String locNameFieldName = "locName";

    @Override
    public String getSourceFieldName() {
        return locIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{orgIdFieldName, locNameFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object locId = PropertyUtils.getProperty(bean, locIdFieldName);
            if (locId == null || locId.toString().length() == 0) {
                return;
            }
            // The lookup uses LOC_ID alone, with no org filter; the org id comes out of the row
            // rather than going into the query.
            final Map<String, Object> row = readRow("SELECT ORG_ID, NAME FROM EP_LOC WHERE LOC_ID = ?", locId);
            if (row == null) {
                // A missing row leaves both fields untouched instead of clearing them.
                return;
            }
            set(bean, properties, orgIdFieldName, row.get("ORG_ID"));
            set(bean, properties, locNameFieldName, row.get("NAME"));
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
