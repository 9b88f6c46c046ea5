/*
 * Totals one numeric property over the booking lines, handing CALCULATION_SUM to SimpleCalculator
 * and supplying each line's value.
 */
package com.solrolin.app.enqsbooking;

import com.bririren.framework.SimpleCalculator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The total of the bound amount over the booking lines; a line without an amount adds zero.
 */
class CustomCalculator extends SimpleCalculator {

    private static final Log LOG = LogFactory.getLog(CustomCalculator.class);

    public CustomCalculator(String boundFieldName, String suggestedDisplayName) {
        super(boundFieldName, CALCULATION_SUM, suggestedDisplayName);
    }

    @Override
    protected Number calculateLine(Object bean) {
        try {
            // A null or non-numeric value counts as zero, so a line without an amount adds
            // BigDecimal.ZERO. A failed property read is logged and yields null rather than a
            // number.
            Object value = PropertyUtils.getProperty(bean, boundFieldName);
            return value instanceof Number ? (Number) value : BigDecimal.ZERO;
        } catch (Exception ex) {
            LOG.error("error calculating line", ex);
            return null;
        }
    }
}
