/*
 * Picks a row color by reading the row object's copyCounts bean property, stripping commas and
 * parsing it as a decimal. It returns the fixed warning color only when that value is above zero,
 * and returns null otherwise or on any failure.
 */
package com.solrolin.app.sinv;

import com.bririren.framework.ColorSwitch;
import com.bririren.framework.ValueContext;

import java.awt.Color;
import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Returns the warning color when copyCounts &gt; 0.
 */
class SinvmasViewColorSwitch implements ColorSwitch {

    private static final Log LOG = LogFactory.getLog(SinvmasViewColorSwitch.class);
    private static final String PROPERTY_COPY_COUNTS = "copyCounts";
    private final Color warningColor = new Color(255, 201, 14);// WARNING

    @Override
    public Color getSuggestedColor(Object rowObject, ValueContext[] valueContexts) {
        try {
            // A null property or non-numeric text throws here and lands in the catch. For example,
            // "1,250" parses as 1250, which is above zero.
            BigDecimal copyCounts = new BigDecimal(PropertyUtils.getSimpleProperty(rowObject, PROPERTY_COPY_COUNTS).toString().replaceAll(",", ""));
            if (copyCounts != null && copyCounts.compareTo(BigDecimal.ZERO) > 0) {
                return warningColor;
            }
        } catch (Throwable ex) {
            LOG.error("error getting suggested color", ex);
        }
        return null;
    }
}
