/*
 * Decides a row's background for a view of PRMAS rows by reading the row's copyCounts property
 * through bean reflection. It returns the warning colour or null, which keeps the default colour.
 * Any failure is logged and also yields null.
 */
package com.solrolin.app.pr;

import com.bririren.framework.ColorSwitch;
import com.bririren.framework.ValueContext;

import java.awt.Color;
import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PRMAS view color switch.
 * If copyCounts > 0, highlight the row in warning color.
 */
class PrmasViewColorSwitch implements ColorSwitch {

    private static final Log LOG = LogFactory.getLog(PrmasViewColorSwitch.class);
    private static final String PROPERTY_COPY_COUNTS = "copyCounts";

    @Override
    public Color getSuggestedColor(Object rowObject, ValueContext[] valueContexts) {
        try {
            // The value is taken as text and its commas are stripped before parsing, so "1,200"
            // becomes 1200. A null property or unparsable text throws, and the catch below handles
            // it.
            BigDecimal copyCounts = new BigDecimal(PropertyUtils.getSimpleProperty(rowObject, PROPERTY_COPY_COUNTS).toString().replaceAll(",", ""));
            if (copyCounts == null || copyCounts.compareTo(BigDecimal.ZERO) <= 0) {
                return null; // copyCounts is zero or less than zero. Use default color
            }
            return warningColor;
        } catch (Throwable throwable) {
            LOG.error("error getting suggested color", throwable);
            return null;
        }
    }
    /**
     * One colour per instance, built when the switch is created.
     */
    private final Color warningColor = new Color(255, 201, 14);
}
