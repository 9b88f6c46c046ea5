/*
 * Recomputes the margin and retail margin of a bean from its standard cost and its net and retail
 * net prices. action reads the cost straight from the bean and the two prices from a described
 * snapshot. It then writes each margin only when the bean has that property. It needs no setup,
 * and any failure, such as a property that is not a BigDecimal, is logged and swallowed.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the standard cost of an item changes, works its margins out again: the share of the net
 * price (and of the retail net price) above the cost, in percent, 4 places.
 */
class StdCostAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(StdCostAutomator.class);
    /**
     * Scale factor that turns the fraction of the price into percent.
     */
    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private final String stdCostFieldName = "stdCost";
    private final String netPriceFieldName = "netPrice";
    private final String marginFieldName = "margin";
    private final String retailNetPriceFieldName = "retailNetPrice";
    private final String retailMarginFieldName = "retailMargin";

    @Override
    public String getSourceFieldName() {
        return stdCostFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{marginFieldName, retailMarginFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final BigDecimal stdCost = (BigDecimal) PropertyUtils.getProperty(bean, stdCostFieldName);
            // A bean without a margin property skips the write; a bean without netPrice gives a
            // null price from the map and so a zero margin.
            if (properties.containsKey(marginFieldName)) {
                PropertyUtils.setProperty(bean, marginFieldName, margin((BigDecimal) properties.get(netPriceFieldName), stdCost));
            }
            if (properties.containsKey(retailMarginFieldName)) {
                PropertyUtils.setProperty(bean, retailMarginFieldName, margin((BigDecimal) properties.get(retailNetPriceFieldName), stdCost));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Margin in percent is (price - cost) * 100 / price, rounded half up to 4 places. For example,
     * price 200 and cost 150 give 50 * 100 / 200 = 25.0000. A null cost counts as zero, giving
     * 100.0000, and a null or zero price returns zero instead of dividing by zero.
     */
    private static BigDecimal margin(BigDecimal price, BigDecimal cost) {
        if (price == null || price.signum() == 0) {
            return BigDecimal.ZERO;
        }
        return price.subtract(cost == null ? BigDecimal.ZERO : cost).multiply(HUNDRED).divide(price, 4, BigDecimal.ROUND_HALF_UP);
    }
}
