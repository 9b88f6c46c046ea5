/*
 * Picks a highlight colour for a table row: rows whose copyCounts property is above zero get the
 * warning colour, and all others get null.
 */
package com.solrolin.app.rnsr;

import com.bririren.framework.ColorSwitch;
import com.bririren.framework.ValueContext;

import java.awt.Color;
import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class RnsrmasViewColorSwitch implements ColorSwitch {

    private static final Log LOG = LogFactory.getLog(RnsrmasViewColorSwitch.class);
    private static final String PROPERTY_COPY_COUNTS = "copyCounts";
    private final Color warningColor = new Color(0xFF, 0xC9, 0x0E);

    RnsrmasViewColorSwitch() {
    }

    @Override
    public Color getSuggestedColor(Object rowBean, ValueContext[] valueContexts) {
        try {
            // The value is read by name, turned into text and stripped of commas before parsing,
            // so "1,250" becomes 1250 and yields the warning colour. A null property or
            // non-numeric text throws, is logged below, and the method returns null.
            final BigDecimal copyCounts = new BigDecimal(
                    PropertyUtils.getSimpleProperty(rowBean, PROPERTY_COPY_COUNTS).toString().replaceAll(",", ""));
            if (copyCounts != null && copyCounts.compareTo(BigDecimal.ZERO) > 0) {
                return warningColor;
            }

        } catch (Throwable t) {
            LOG.error("error getting suggested color", t);
        }
        return null;
    }
}
