/*
 * Works in the opposite direction to the text-to-percentage step. From the percentage field it
 * rewrites the discount text as a single plain percentage. It then recomputes the net price
 * through Calculator.getNetPrice when a list price is present. A null percentage counts as zero.
 * The four-argument constructor is private, so instances made outside this class use listPrice,
 * discChr, discNum and netPrice.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps the discount text of a price in step with its discount percentage, and works the net price out
 * from the list price and that discount.
 */
class DiscNumAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(DiscNumAutomator.class);
    private final String listPriceFieldName;
    private final String discChrFieldName;
    private final String discNumFieldName;
    private final String netPriceFieldName;

    public DiscNumAutomator() {
        this("listPrice", "discChr", "discNum", "netPrice");
    }

    private DiscNumAutomator(String listPriceFieldName, String discChrFieldName, String discNumFieldName, String netPriceFieldName) {
        this.listPriceFieldName = listPriceFieldName;
        this.discChrFieldName = discChrFieldName;
        this.discNumFieldName = discNumFieldName;
        this.netPriceFieldName = netPriceFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return discNumFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{discChrFieldName, netPriceFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            BigDecimal discNum = (BigDecimal) PropertyUtils.getProperty(bean, discNumFieldName);
            discNum = discNum == null ? BigDecimal.ZERO : discNum;
            if (properties.containsKey(discChrFieldName)) {
                // Example: 12.50 strips to 12.5 and becomes "12.5%". 10 strips to 1E+1, and
                // toPlainString turns it back into "10%". Zero gives null, not "0%". Any earlier
                // compound text is overwritten with this one percentage.
                PropertyUtils.setProperty(bean, discChrFieldName, discNum.signum() == 0 ? null : discNum.stripTrailingZeros().toPlainString() + "%");
            }
            final BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(bean, listPriceFieldName);
            // Skipped when the list price is null, so the net price keeps its old value.
            if (listPrice != null && properties.containsKey(netPriceFieldName)) {
                PropertyUtils.setProperty(bean, netPriceFieldName, Calculator.getNetPrice(listPrice, discNum));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
