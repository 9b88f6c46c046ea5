/*
 * Builds fresh date, timestamp, month, integer and decimal formats from fixed patterns, and looks
 * up per-field patterns from the common config. The lookup loads that config on the first call
 * only, keeps just the keys ending in the format suffix, and serves later calls from that cached
 * set; the method is static and synchronized, so the load happens once.
 */
package com.bririren.framework;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * The display formats of dates, times and numbers. Each call gives a new instance, since formats
 * are not thread-safe.
 */
public final class Formatting {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIMESTAMP_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String MONTH_PATTERN = "yyyy-MM";
    public static final String INTEGER_PATTERN = "#,##0";
    /**
     * Two to six fraction digits are shown: 1234.5 formats as "1,234.50" and 1.2345678 as
     * "1.234568".
     */
    public static final String DECIMAL_PATTERN = "#,##0.00####";
    /**
     * Suffix of the common-config key giving a field's own pattern: "docDate.format=dd/MM/yyyy".
     */
    public static final String FORMAT_KEY_SUFFIX = ".format";

    public static Format getDateFormatInstance() {
        return new SimpleDateFormat(DATE_PATTERN);
    }

    public static Format getTimestampFormatInstance() {
        return new SimpleDateFormat(TIMESTAMP_PATTERN);
    }

    public static Format getMonthFormatInstance() {
        return new SimpleDateFormat(MONTH_PATTERN);
    }

    public static Format getIntegerFormatInstance() {
        NumberFormat format = new DecimalFormat(INTEGER_PATTERN);
        // Parsing stops at the decimal point, so "1,234.9" parses as 1234.
        format.setParseIntegerOnly(true);
        return format;
    }

    public static Format getDecimalFormatInstance() {
        DecimalFormat format = new DecimalFormat(DECIMAL_PATTERN);
        // Parsing yields BigDecimal values instead of Long or Double, so parsed decimals keep
        // their exact digits.
        format.setParseBigDecimal(true);
        return format;
    }

    /**
     * The pattern registered for a field in the common config, or null.
     */
    public static synchronized String getRegisteredFormat(String fieldName) {
        if (registeredFormats == null) {
            registeredFormats = new Properties();
            Properties commonConfig = ConfigUtility.loadCommonConfig();
            for (String key : commonConfig.stringPropertyNames()) {
                if (key.endsWith(FORMAT_KEY_SUFFIX)) {
                    registeredFormats.setProperty(key, commonConfig.getProperty(key));
                }
            }
            // Only the format keys are kept in the cache; the rest of the loaded config is
            // dropped.
            commonConfig.clear();
        }
        // A field "docDate" is looked up as "docDate.format"; a null field name gives null, though
        // the first call still loads the cache.
        return fieldName == null ? null : registeredFormats.getProperty(fieldName + FORMAT_KEY_SUFFIX);
    }

    private static Properties registeredFormats;

    private Formatting() {
    }
}
