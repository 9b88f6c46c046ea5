package com.solrolin.app.invout;

import com.bririren.framework.SimpleCalculator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A line's amount at one of its prices: stkQty times the price property named by calTotalType
 * (netPrice for the total price, trnCostPrice for the total cost). A missing quantity or price
 * counts as zero.
 */
class CustomCalculator extends SimpleCalculator {

    private static final Log LOG = LogFactory.getLog(CustomCalculator.class);
    private static final String PROPERTY_STK_QTY = "stkQty";

    private final String calTotalType;

    public CustomCalculator(String boundFieldName, String suggestedDisplayName, String calTotalType) {
        super(boundFieldName, 0, suggestedDisplayName);
        this.calTotalType = calTotalType;
    }

    @Override
    protected Number calculateLine(Object bean) {
        try {
            // A property that is not a BigDecimal throws ClassCastException, and a missing one
            // throws too. Both end in the catch with a null result.
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY);
            BigDecimal price = (BigDecimal) PropertyUtils.getProperty(bean, calTotalType);
            // For example, stkQty 3 and netPrice 2.50 give 7.50, and a null price gives 0.
            return (stkQty == null ? BigDecimal.ZERO : stkQty).multiply(price == null ? BigDecimal.ZERO : price);
        } catch (Exception ex) {
            LOG.error("error calculating line", ex);
            return null;
        }
    }
}
