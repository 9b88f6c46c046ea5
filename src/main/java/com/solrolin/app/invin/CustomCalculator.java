package com.solrolin.app.invin;

import com.bririren.framework.SimpleCalculator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Totals a price of the lines over their quantity: each line adds its price field (calTotalType,
 * e.g. netPrice or trnCostPrice) times its stkQty.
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
            // Both casts need BigDecimal properties. Any other type, or an unknown property name,
            // goes to the catch.
            BigDecimal price = (BigDecimal) PropertyUtils.getProperty(bean, calTotalType);
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY);
            // A line without price or quantity adds nothing.
            if (price == null || stkQty == null) {
                return BigDecimal.ZERO;
            }
            // netPrice 2.50 times stkQty 4 gives 10.00, since the scales add in multiply.
            return price.multiply(stkQty);
        } catch (Exception ex) {
            LOG.error("error calculating line", ex);
            // A failure gives null, not the zero used for missing values.
            return null;
        }
    }
}
