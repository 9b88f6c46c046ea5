/*
 * Picks a warning colour for a row whose copyCounts value is above zero, and returns null for
 * every other row.
 */
package com.solrolin.app.inv;

import com.bririren.framework.ColorSwitch;
import com.bririren.framework.ValueContext;

import java.awt.Color;
import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class InvmasViewColorSwitch implements ColorSwitch {

    private static final Log LOG = LogFactory.getLog(InvmasViewColorSwitch.class);
    private static final String PROPERTY_COPY_COUNTS = "copyCounts";
    /**
     * This is the amber colour returned for rows that have been copied.
     */
    private final Color warningColor = new Color(0xFF, 0xC9, 0x0E);

    public Color getSuggestedColor(Object rowObject, ValueContext[] valueContexts) {
        try {
            // Grouping commas are removed before parsing, so "1,200" becomes 1200. A null property
            // throws here and is caught below.
            BigDecimal copyCounts = new BigDecimal(PropertyUtils.getSimpleProperty(rowObject, PROPERTY_COPY_COUNTS).toString().replaceAll(",", ""));
            // Zero or negative counts return null.
            if (copyCounts != null && copyCounts.compareTo(BigDecimal.ZERO) > 0) {
                return warningColor;
            } else {
                return null;
            }
        } catch (Throwable throwable) {
            // Any failure to read or parse the value is logged, and the row gets null.
            LOG.error("error getting suggested color", throwable);
            return null;
        }
    }
}
