/*
 * Normalises a time field in place, because the same field is both source and target. action reads
 * the typed text and parses hour and minute from one of two shapes. It range-checks them and
 * writes back the zero-padded form. Text it cannot read is left untouched, and parse errors such
 * as letters around a colon end in the log.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Puts a typed time into the HH:mm form: "930", "0930", "9:30" and "9.30" all become "09:30"; a
 * text that is no time of day is left as typed.
 */
class TimeAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(TimeAutomator.class);
    private final String timeFieldName;

    public TimeAutomator(String timeFieldName) {
        this.timeFieldName = timeFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return timeFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{timeFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Object value = PropertyUtils.getProperty(bean, timeFieldName);
            if (value == null) {
                return;
            }
            // Turning dots into colons lets 9.30 take the same path as 9:30.
            final String text = value.toString().trim().replace('.', ':');
            final int hour;
            final int minute;
            if (text.contains(":")) {
                final String[] parts = text.split(":");
                // String.split drops trailing empty parts, so 9: yields one part and is rejected.
                // :30 yields an empty first part, and 1:2:3 gives three parts, so both are
                // rejected too.
                if (parts.length != 2 || parts[0].length() == 0 || parts[1].length() == 0) {
                    return;
                }
                hour = Integer.parseInt(parts[0]);
                minute = Integer.parseInt(parts[1]);
            } else if (text.length() >= 1 && text.length() <= 4 && text.chars().allMatch(Character::isDigit)) {
                final int number = Integer.parseInt(text);
                hour = text.length() <= 2 ? number : number / 100;
                minute = text.length() <= 2 ? 0 : number % 100;
            } else {
                return;
            }
            // Values out of range end here unchanged, such as 2400 (hour 24) or 975 (minute 75).
            if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
                return;
            }
            final String formatted = String.format("%02d:%02d", hour, minute);
            // A value already in HH:mm form is not written again.
            if (!formatted.equals(value)) {
                PropertyUtils.setProperty(bean, timeFieldName, formatted);
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
