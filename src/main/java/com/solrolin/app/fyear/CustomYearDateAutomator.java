package com.solrolin.app.fyear;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the start date of a fiscal year changes, its end date becomes the day before the same date
 * a year later (2024-04-01 gives 2025-03-31). The period and week automators do the same over a
 * month and a week.
 */
public class CustomYearDateAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomYearDateAutomator.class);
    private static final String PROPERTY_START_DATE = "startDate";
    private static final String PROPERTY_END_DATE = "endDate";
    /**
     * The Calendar field stepped forward by one unit before the day is taken off.
     */
    private final int calendarField;

    public CustomYearDateAutomator() {
        this(Calendar.YEAR);
    }

    /**
     * Package-private, so only the period and week automators in this package choose another unit.
     */
    CustomYearDateAutomator(int calendarField) {
        this.calendarField = calendarField;
    }

    @Override
    public String getSourceFieldName() {
        return PROPERTY_START_DATE;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{PROPERTY_END_DATE};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Date startDate = (Date) PropertyUtils.getProperty(bean, PROPERTY_START_DATE);
            // A cleared start date leaves the end date as it was.
            if (startDate == null) {
                return;
            }
            // Uses the default time zone and locale, and keeps the start date's time of day.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            // Order matters: one unit forward, then one day back. From 2024-02-29 this gives
            // 2025-02-28, then 2025-02-27. Taking the day off first would give 2025-02-28.
            calendar.add(calendarField, 1);
            calendar.add(Calendar.DATE, -1);
            PropertyUtils.setProperty(bean, PROPERTY_END_DATE, calendar.getTime());
        } catch (Throwable throwable) {
            // On failure the end date is left unchanged and only a log entry remains.
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
