/*
 * Flags an order whose start date is later than its due date with a level-2 Validation. The check
 * is tied to the startDate field at priority 0 and does not suspend other validators; null dates
 * and reflection errors give null.
 */
package com.solrolin.app.won;

import com.bririren.framework.Validation;
import com.bririren.framework.Validator;
import com.bririren.framework.ValueContext;

import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Rejects an order that starts after it is due.
 */
public class CustomizeStartDateValidator implements Validator {

    private static final Log LOG = LogFactory.getLog(CustomizeStartDateValidator.class);
    private final String startDateFieldName = "startDate";
    private final String dueDateFieldName = "dueDate";

    public String[] getAssociatedFieldNames() {
        return new String[]{startDateFieldName};
    }

    public String getDescription() {
        return startDateFieldName;
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return false;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            Date startDate = (Date) PropertyUtils.getProperty(bean, startDateFieldName);
            Date dueDate = (Date) PropertyUtils.getProperty(bean, dueDateFieldName);
            // A missing date is left to the not-null validators.
            if (startDate == null || dueDate == null || !startDate.after(dueDate)) {
                return null;
            }
            Validation validation = new Validation();
            validation.setResultLevel(2);
            validation.setResultDescription("The start date is after the due date.");
            return validation;
        } catch (Exception ex) {
            LOG.error("error validating", ex);
            // Reflection failures are logged and produce no finding.
            return null;
        }
    }

    public void cleanup() {
    }
}
