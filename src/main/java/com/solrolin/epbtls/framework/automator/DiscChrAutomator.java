/*
 * Recomputes two targets from the discount text. The percentage comes from
 * Calculator.getNetDiscount on the trimmed text, or is zero when the text is null or blank. The
 * net price then comes from Calculator.getNetPrice on the list price and that percentage. Each
 * target is written only when the bean has that property, so beans with just one of them still
 * work. The second constructor can rename all four fields.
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
 * Turns the discount text of a price (10% or 10%+5%: successive percentages) into its discount percentage,
 * and works the net price out from the list price and that discount.
 */
class DiscChrAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(DiscChrAutomator.class);
    private final String listPriceFieldName;
    private final String discChrFieldName;
    private final String discNumFieldName;
    private final String netPriceFieldName;

    public DiscChrAutomator() {
        this("listPrice", "discChr", "discNum", "netPrice");
    }

    public DiscChrAutomator(String listPriceFieldName, String discChrFieldName, String discNumFieldName, String netPriceFieldName) {
        this.listPriceFieldName = listPriceFieldName;
        this.discChrFieldName = discChrFieldName;
        this.discNumFieldName = discNumFieldName;
        this.netPriceFieldName = netPriceFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return discChrFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{discNumFieldName, netPriceFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // This snapshot serves only the containsKey checks; the text and the list price are
            // read from the bean directly.
            final Map properties = PropertyUtils.describe(bean);
            final String discChr = (String) PropertyUtils.getProperty(bean, discChrFieldName);
            // The percentage is worked out even when the bean has no discNum property, because the
            // net price step below still needs it.
            final BigDecimal discNum = discChr == null || discChr.trim().length() == 0 ? BigDecimal.ZERO : Calculator.getNetDiscount(discChr.trim());
            if (properties.containsKey(discNumFieldName)) {
                PropertyUtils.setProperty(bean, discNumFieldName, discNum);
            }
            // A null list price leaves the net price as it was instead of clearing it.
            final BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(bean, listPriceFieldName);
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
