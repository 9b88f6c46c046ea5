/*
 * Recomputes dueDate whenever startDate changes, using the lead time already on the row. It shares
 * the getDueDate helper with the lead-time and route automators, so all three derive the due date
 * the same way.
 */
package com.solrolin.app.won;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigInteger;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the start date changes, the due date follows it: the start date plus the lead time in days.
 */
public class CustomizeStartDateAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeStartDateAutomator.class);
    private final String startDateFieldName = "startDate";
    private final String leadTimeFieldName = "leadTime";
    private final String dueDateFieldName = "dueDate";

    @Override
    public String getSourceFieldName() {
        return startDateFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{dueDateFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // getDueDate adds calendar days through Calendar, so months roll over: a startDate of
            // 28 February with leadTime 3 gives 3 March in a non-leap year.
            Date dueDate = CustomizeLeadTimeAutomator.getDueDate((Date) PropertyUtils.getProperty(bean, startDateFieldName),
                    (BigInteger) PropertyUtils.getProperty(bean, leadTimeFieldName));
            // A null result means there is no start date or no lead time; the existing due date is
            // then kept, so clearing the start date does not clear it.
            if (dueDate != null) {
                PropertyUtils.setProperty(bean, dueDateFieldName, dueDate);
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
