/*
 * When the accType field changes, sets accId and accName to null on the bean. It keeps no state,
 * so initialize and cleanup are empty.
 */
package com.solrolin.app.jvn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.util.Map;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeAccTypeAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeAccTypeAutomator.class);
    private final String accIdFieldName = "accId";
    private final String accTypeFieldName = "accType";
    private final String accNameFieldName = "accName";

    public String getSourceFieldName() {
        return accTypeFieldName;
    }

    public String[] getTargetFieldNames() {
        // Declaring both targets tells the framework that either field may change when accType
        // does.
        return new String[]{accIdFieldName, accNameFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Both properties are cleared every time, even if accType was set to the value it already had.
     */
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // Only properties the bean actually has are cleared (a journal line has no accName).
            Map targetDescription = PropertyUtils.describe(bean);
            if (targetDescription.containsKey(accIdFieldName)) {
                PropertyUtils.setProperty(bean, accIdFieldName, null);
            }
            if (targetDescription.containsKey(accNameFieldName)) {
                PropertyUtils.setProperty(bean, accNameFieldName, null);
            }
        } catch (Exception ex) {
            // Failures are only logged; if clearing accName fails, accId has already been cleared.
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
