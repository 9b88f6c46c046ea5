/*
 * Reports accType as its source field, and each time action runs it sets accId and accName on the
 * bean to null, whatever the new type is. It holds no state, and initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.voun;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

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
        return new String[]{accIdFieldName, accNameFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // These writes are not checked against describe, so a bean without accId throws, and
            // the exception is only logged; accName is then never cleared.
            PropertyUtils.setProperty(bean, accIdFieldName, null);
            PropertyUtils.setProperty(bean, accNameFieldName, null);
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
