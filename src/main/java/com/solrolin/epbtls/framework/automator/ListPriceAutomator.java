/*
 * On a change of list price, reads the list price and the percentage and writes
 * Calculator.getNetPrice of the two into the net price, when the bean has that property. The field
 * names default to listPrice, discChr, discNum and netPrice, and the second constructor can set
 * them.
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
 * Works the net price out again when the list price changes, keeping the discount.
 */
class ListPriceAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(ListPriceAutomator.class);
    private final String listPriceFieldName;
    private final String discChrFieldName;
    private final String discNumFieldName;
    private final String netPriceFieldName;

    public ListPriceAutomator() {
        this("listPrice", "discChr", "discNum", "netPrice");
    }

    public ListPriceAutomator(String listPriceFieldName, String discChrFieldName, String discNumFieldName, String netPriceFieldName) {
        this.listPriceFieldName = listPriceFieldName;
        this.discChrFieldName = discChrFieldName;
        this.discNumFieldName = discNumFieldName;
        this.netPriceFieldName = netPriceFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return listPriceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{netPriceFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(bean, listPriceFieldName);
            // Both reads are cast to BigDecimal, so a property of another type throws
            // ClassCastException, which the catch only logs.
            final BigDecimal discNum = (BigDecimal) PropertyUtils.getProperty(bean, discNumFieldName);
            if (properties.containsKey(netPriceFieldName)) {
                // A null list price clears the net price, whereas the discount automators leave it
                // alone. A null percentage makes getNetPrice get called with zero.
                PropertyUtils.setProperty(bean, netPriceFieldName, listPrice == null ? null : Calculator.getNetPrice(listPrice, discNum == null ? BigDecimal.ZERO : discNum));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
