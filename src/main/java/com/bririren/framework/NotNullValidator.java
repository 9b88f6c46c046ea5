package com.bririren.framework;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Requires a field of the bean to hold a value; an empty or blank string counts as no value.
 */
public class NotNullValidator implements Validator {

    @Override
    public String[] getAssociatedFieldNames() {
        // A new array on each call, so callers may change it.
        return new String[]{fieldName};
    }

    @Override
    public String getDescription() {
        return fieldName;
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }

    @Override
    public boolean suspendOthersWhenFail() {
        // When this validator fails, the other validators are to be suspended.
        return true;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public Validation validate(Object bean, ValueContext[] valueContexts) {
        Object value;
        try {
            value = PropertyUtils.getProperty(bean, fieldName);
        } catch (Exception ex) {
            LOG.error("error getting property " + fieldName, ex);
            value = null;
        }
        // Null, an empty string and a blank string such as "  " fail. Any other non-null value
        // passes and gives null, including 0 and false.
        if (value != null && !(value instanceof String && ((String) value).trim().isEmpty())) {
            return null;
        }
        Validation validation = new Validation();
        validation.setResultLevel(resultLevel);
        validation.setResultDescription(BundleGetter.getBundle().getString("MESSAGE_VALUE_REQUIRED")
                + ": " + fieldName);
        return validation;
    }

    @Override
    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(NotNullValidator.class);
    /**
     * Runs before the validators that look values up elsewhere.
     */
    private static final int PRIORITY = 100;
    private final String fieldName;
    private final int resultLevel;

    /**
     * @param resultLevel the level of the validation given when the value is missing, 2 to stop
     * the commit
     */
    public NotNullValidator(String fieldName, int resultLevel) {
        this.fieldName = fieldName;
        this.resultLevel = resultLevel;
    }
}
