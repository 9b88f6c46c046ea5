package com.solrolin.app.won;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the lead time changes, the due date becomes the start date plus the lead time in days, as
 * CustomizeStkIdAutomator sets it.
 */
public class CustomizeLeadTimeAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeLeadTimeAutomator.class);
    private final String leadTimeFieldName = "leadTime";
    private final String startDateFieldName = "startDate";
    private final String dueDateFieldName = "dueDate";

    @Override
    public String getSourceFieldName() {
        return leadTimeFieldName;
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
            // startDate must be a Date and leadTime a BigInteger, or the cast throws and dueDate
            // keeps its value.
            Date dueDate = getDueDate((Date) PropertyUtils.getProperty(bean, startDateFieldName),
                    (BigInteger) PropertyUtils.getProperty(bean, leadTimeFieldName));
            // With no start date or no lead time the due date keeps its value.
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

    /**
     * The start date plus the lead time in days; null when either is missing.
     */
    static Date getDueDate(Date startDate, BigInteger leadTime) {
        if (startDate == null || leadTime == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // The time of day is kept and months roll over: 10:00 on the 30th of a 31-day month plus 3
        // gives 10:00 on the 2nd of the next month. A negative lead time moves the date back, and
        // intValue keeps only the low 32 bits of a larger value.
        calendar.add(Calendar.DATE, leadTime.intValue());
        return calendar.getTime();
    }
}
