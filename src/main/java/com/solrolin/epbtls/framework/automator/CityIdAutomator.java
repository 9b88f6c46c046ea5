/*
 * Copies the state and country of a changed city from EP_CITY into the bean. The city, state and
 * country field names default to cityId, stateId and countryId but can be given. No context is
 * needed, so initialize and cleanup do nothing.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ValueContext;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the city changes, fills its state and country.
 */
public class CityIdAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(CityIdAutomator.class);
    private final String cityIdFieldName;
    private final String stateIdFieldName;
    private final String countryIdFieldName;

    public CityIdAutomator() {
        this("cityId", "stateId", "countryId");
    }

    public CityIdAutomator(String cityIdFieldName, String stateIdFieldName, String countryIdFieldName) {
        this.cityIdFieldName = cityIdFieldName;
        this.stateIdFieldName = stateIdFieldName;
        this.countryIdFieldName = countryIdFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return cityIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{stateIdFieldName, countryIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object cityId = PropertyUtils.getProperty(bean, cityIdFieldName);
            // Unlike the name automators, an emptied city leaves the state and country as they
            // were.
            if (cityId == null || cityId.toString().length() == 0) {
                return;
            }
            final Map<String, Object> row = readRow("SELECT STATE_ID, COUNTRY_ID FROM EP_CITY WHERE CITY_ID = ?", cityId);
            // An unknown city also leaves both fields alone. A found row sets both fields, even to
            // null when the city has no state or country recorded.
            if (row != null) {
                set(bean, properties, stateIdFieldName, row.get("STATE_ID"));
                set(bean, properties, countryIdFieldName, row.get("COUNTRY_ID"));
            }
        } catch (Throwable throwable) {
            // Failures are logged, so the state may already be written when setting the country
            // fails.
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
