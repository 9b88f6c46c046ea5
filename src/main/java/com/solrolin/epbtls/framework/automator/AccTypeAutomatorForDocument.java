/*
 * Reacts to a change of the account-type field by nulling the account id and account name fields
 * whose names are given at construction. It needs nothing from the value contexts, so initialize
 * and cleanup do nothing.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A new account type makes the chosen account meaningless: the account id and name are cleared.
 */
class AccTypeAutomatorForDocument implements Automator {

    private static final Log LOG = LogFactory.getLog(AccTypeAutomatorForDocument.class);
    private final String accIdFieldName;
    private final String accNameFieldName;
    private final String accTypeFieldName;

    public AccTypeAutomatorForDocument(String accIdFieldName, String accNameFieldName, String accTypeFieldName) {
        this.accIdFieldName = accIdFieldName;
        this.accNameFieldName = accNameFieldName;
        this.accTypeFieldName = accTypeFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return accTypeFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // Both cleared fields are reported as targets of the type field.
        return new String[]{accIdFieldName, accNameFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            // Each field is cleared only if the bean has it. A bean with just one of them still
            // gets that one cleared, and a bean with neither is left as it is.
            if (properties.containsKey(accIdFieldName)) {
                // Null is written whenever the action runs, because the action does not compare
                // the old type with the new one.
                PropertyUtils.setProperty(bean, accIdFieldName, null);
            }
            if (properties.containsKey(accNameFieldName)) {
                PropertyUtils.setProperty(bean, accNameFieldName, null);
            }
        } catch (Throwable throwable) {
            // An error, for instance from setting null on a primitive property, is logged, and
            // clearing stops at that field.
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
