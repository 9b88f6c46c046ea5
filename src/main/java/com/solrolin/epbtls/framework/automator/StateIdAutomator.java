/*
 * Looks up the country of the state held in the bean's state field and writes it into the country
 * field. The field names default to stateId and countryId and can be replaced through the
 * two-argument constructor, so beans that name these fields differently can use the same lookup.
 * No setup is needed, so initialize and cleanup do nothing.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ValueContext;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the state changes, fills its country.
 */
public class StateIdAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(StateIdAutomator.class);
    private final String stateIdFieldName;
    private final String countryIdFieldName;

    public StateIdAutomator() {
        this("stateId", "countryId");
    }

    public StateIdAutomator(String stateIdFieldName, String countryIdFieldName) {
        this.stateIdFieldName = stateIdFieldName;
        this.countryIdFieldName = countryIdFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return stateIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{countryIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object stateId = PropertyUtils.getProperty(bean, stateIdFieldName);
            // A null or empty state id returns at once, and the country field keeps its value.
            if (stateId == null || stateId.toString().length() == 0) {
                return;
            }
            final Map<String, Object> row = readRow("SELECT COUNTRY_ID FROM EP_STATE WHERE STATE_ID = ?", stateId);
            // An unknown state leaves the country untouched rather than clearing it.
            if (row != null) {
                set(bean, properties, countryIdFieldName, row.get("COUNTRY_ID"));
            }
        } catch (Throwable throwable) {
            // Errors are logged and dropped here, so a failed lookup does not reach the caller.
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
