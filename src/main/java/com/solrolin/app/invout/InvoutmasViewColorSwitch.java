/*
 * Suggests a warning colour for a row whose copyCounts value is greater than zero, and no colour
 * otherwise.
 */
package com.solrolin.app.invout;

import com.bririren.framework.ColorSwitch;
import com.bririren.framework.ValueContext;

import java.awt.Color;
import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class InvoutmasViewColorSwitch implements ColorSwitch {

    private static final Log LOG = LogFactory.getLog(InvoutmasViewColorSwitch.class);
    private static final String PROPERTY_COPY_COUNTS = "copyCounts";

    public Color getSuggestedColor(Object rowObject, ValueContext[] valueContexts) {
        Color result;

        try {
            // The value is read as text with commas stripped, so "1,250" parses as 1250. A null
            // value, or text that is not a number, throws and lands in the catch, giving null.
            BigDecimal copyCounts = new BigDecimal(PropertyUtils.getSimpleProperty(rowObject, PROPERTY_COPY_COUNTS).toString().replaceAll(",", ""));
            if (copyCounts == null || copyCounts.compareTo(BigDecimal.ZERO) <= 0) {
                result = null;
            } else {
                result = warningColor;
            }
        } catch (Throwable t) {
            LOG.error("error getting suggested color", t);
            result = null;
        }

        return result;
    }
    /**
     * RGB 255, 201, 14 is the warning colour used for every positive count.
     */
    private final Color warningColor = new Color(255, 201, 14);
}
