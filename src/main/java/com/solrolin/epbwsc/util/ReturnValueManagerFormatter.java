package com.solrolin.epbwsc.util;

import com.bririren.ap.ReturnValueManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text dump of a ReturnValueManager, and its create date as a Date.
 */
public class ReturnValueManagerFormatter {

    // The service sends the create date as text in this form.
    private static final String CREATE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The message id and message, then every other field the service filled, one a line; null
     * when there is no return value manager.
     */
    public static String getFormattedReturnValueManagerInformation(ReturnValueManager returnValueManager) {
        if (returnValueManager == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // The message id and message are always written, as "null" when absent; the other fields
        // only when non-null.
        builder.append("Message ID: ").append(returnValueManager.getMsgID());
        builder.append("\nMessage: ").append(returnValueManager.getMsg());
        appendLine(builder, "Record key", returnValueManager.getRecKey());
        appendLine(builder, "Time stamp", returnValueManager.getTimestamp());
        appendLine(builder, "Create date", returnValueManager.getCreateDate());
        appendLine(builder, "Master number", returnValueManager.getMasNo());
        // An empty record key list is left out. For example, msg ID "0", msg "OK" and rec key "12"
        // give three lines: "Message ID: 0", "Message: OK", "Record key: 12".
        if (returnValueManager.getManyRecKey() != null && !returnValueManager.getManyRecKey().isEmpty()) {
            appendLine(builder, "Record keys", returnValueManager.getManyRecKey().toString());
        }
        return builder.toString();
    }

    /**
     * The create date the service returned, or null when it sent none or an unreadable one.
     */
    public static Date getCreateDate(ReturnValueManager returnValueManager) {
        if (returnValueManager == null || returnValueManager.getCreateDate() == null
                || returnValueManager.getCreateDate().trim().length() == 0) {
            return null;
        }
        try {
            // A new SimpleDateFormat is made on each call because it is not thread-safe. It parses
            // in the default time zone, and text after a matching prefix is ignored.
            return new SimpleDateFormat(CREATE_DATE_FORMAT).parse(returnValueManager.getCreateDate().trim());
        } catch (ParseException ex) {
            return null;
        }
    }

    private static void appendLine(StringBuilder builder, String name, String value) {
        // Null fields add no line at all.
        if (value != null) {
            builder.append('\n').append(name).append(": ").append(value);
        }
    }

    private ReturnValueManagerFormatter() {
    }
}
