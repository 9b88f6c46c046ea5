/*
 * Works in the opposite direction to ListPriceAutomator. From the list price and the typed net
 * price it gets the percentage from Calculator.getDiscNum, writes it to discNum, and rewrites
 * discChr as that one percentage. Each target is written only when the bean has the property. A
 * zero list price also returns before any change. The field names default to listPrice, discChr,
 * discNum and netPrice, and the second constructor can give them.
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
 * Works the discount out again when the net price is typed: the percentage the net price lies below the
 * list price, and the matching discount text. Without a list price nothing changes.
 */
class NetPriceAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(NetPriceAutomator.class);
    private final String listPriceFieldName;
    private final String discChrFieldName;
    private final String discNumFieldName;
    private final String netPriceFieldName;

    public NetPriceAutomator() {
        this("listPrice", "discChr", "discNum", "netPrice");
    }

    public NetPriceAutomator(String listPriceFieldName, String discChrFieldName, String discNumFieldName, String netPriceFieldName) {
        this.listPriceFieldName = listPriceFieldName;
        this.discChrFieldName = discChrFieldName;
        this.discNumFieldName = discNumFieldName;
        this.netPriceFieldName = netPriceFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return netPriceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{discChrFieldName, discNumFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(bean, listPriceFieldName);
            final BigDecimal netPrice = (BigDecimal) PropertyUtils.getProperty(bean, netPriceFieldName);
            // The zero test keeps Calculator.getDiscNum from being called with a zero list price.
            if (listPrice == null || listPrice.signum() == 0 || netPrice == null) {
                return;
            }
            final BigDecimal discNum = Calculator.getDiscNum(listPrice, netPrice);
            if (properties.containsKey(discNumFieldName)) {
                PropertyUtils.setProperty(bean, discNumFieldName, discNum);
            }
            if (properties.containsKey(discChrFieldName)) {
                // Uses the same text rule as DiscNumAutomator: 7.50 becomes "7.5%", and a zero or
                // null percentage clears the text. A null result is still written to discNum
                // above.
                PropertyUtils.setProperty(bean, discChrFieldName, discNum == null || discNum.signum() == 0 ? null : discNum.stripTrailingZeros().toPlainString() + "%");
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
