/*
 * Colors a quotation master row in a warning yellow-orange when its copyCounts property, read as
 * text with commas removed, is above zero; otherwise it suggests no color by returning null.
 */
package com.solrolin.app.quot;

import com.bririren.framework.ColorSwitch;
import com.bririren.framework.ValueContext;

import java.awt.Color;
import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class QuotmasViewColorSwitch implements ColorSwitch {

    @Override
    public Color getSuggestedColor(Object bean, ValueContext[] pvcs) {
        try {
            // For example, "1,200" becomes 1200. A null property or non-numeric text throws, which
            // is logged below, and null is then returned.
            BigDecimal copyCount = new BigDecimal(PropertyUtils.getSimpleProperty(bean, PROPERTY_COPY_COUNTS).toString().replaceAll(",", ""));
            if (copyCount != null && copyCount.compareTo(BigDecimal.ZERO) > 0) {
                return this.warningColor;
            }
        } catch (Throwable t) {
            QuotmasViewColorSwitch.LOG.error("error getting suggested color", t);
        }
        return null;
    }

    private static final Log LOG = LogFactory.getLog(QuotmasViewColorSwitch.class);
    private static final String PROPERTY_COPY_COUNTS = "copyCounts";
    private final Color warningColor = new Color(255, 201, 14);
}
