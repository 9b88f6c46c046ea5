package com.bririren.framework;

import java.awt.Component;
import java.math.BigInteger;
import java.text.Format;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Default cell renderer of the table views: dates are shown with the date format (or the
 * timestamp format when they carry a time), whole numbers with the integer format and other
 * numbers with the decimal format, right aligned.
 */
@SuppressWarnings("serial")
public class TableViewTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Reused for every date cell instead of one per call; it works in the default time zone.
     */
    private final Calendar calendar = Calendar.getInstance();

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The one component is reused for every cell, so icon and tooltip are reset each time.
        setIcon(null);
        setToolTipText(null);
        // Numbers align right even when their text falls back to toString.
        setHorizontalAlignment(value instanceof Number ? SwingConstants.TRAILING : SwingConstants.LEADING);
        setText(toText(value, null));
        return this;
    }

    /**
     * The text shown for a value; a non-null format takes the place of the default one of the
     * value's type.
     */
    protected String toText(final Object value, final Format format) {
        if (value == null) {
            return "";
        }
        try {
            if (format != null) {
                return format.format(value);
            }
            if (value instanceof Date) {
                return getDefaultDateFormat((Date) value).format(value);
            }
            if (value instanceof Number) {
                // Only the integer types count as whole: a BigDecimal or Double holding 5 still
                // takes the decimal format.
                return isWholeNumber(value)
                        ? Formatting.getIntegerFormatInstance().format(value)
                        : Formatting.getDecimalFormatInstance().format(value);
            }
        } catch (IllegalArgumentException ex) {
            // a value the format cannot take is shown as it is
        }
        // Reached for any other type, and when a format throws IllegalArgumentException.
        return value.toString();
    }

    /**
     * The date format for a date at midnight, the timestamp format otherwise.
     */
    protected Format getDefaultDateFormat(final Date date) {
        calendar.setTime(date);
        // Midnight in the default time zone: a date at 00:00:00.000 shows as a date, one at
        // 00:00:00.001 as a timestamp.
        return calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0
                && calendar.get(Calendar.SECOND) == 0
                && calendar.get(Calendar.MILLISECOND) == 0
                ? Formatting.getDateFormatInstance() : Formatting.getTimestampFormatInstance();
    }

    private static boolean isWholeNumber(final Object value) {
        return value instanceof Integer || value instanceof Long || value instanceof Short
                || value instanceof Byte || value instanceof BigInteger;
    }
}
