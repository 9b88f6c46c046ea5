/*
 * Automator tied to the source field given in its constructor; its action reads purNetPrice and
 * purCurrRate reflectively from the bean and writes their product into costPrice.
 */
package com.solrolin.app.son.ginputb2b;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Refills an input row's cost price when one of its sales or purchase price fields changes: the
 * purchase net price at the purchase currency's rate.
 */
public class CustomizeXAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeXAutomator.class);
    private static final String PUR_NET_PRICE = "purNetPrice";
    private static final String PUR_CURR_RATE = "purCurrRate";
    private static final String COST_PRICE = "costPrice";
    /**
     * Name reported as the trigger field; fixed per instance by the constructor.
     */
    private final String sourceFieldName;

    public CustomizeXAutomator(String sourceFieldName) {
        this.sourceFieldName = sourceFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return sourceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{COST_PRICE};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // Both properties must hold BigDecimal values; another type throws ClassCastException,
            // which is only logged below.
            BigDecimal purNetPrice = (BigDecimal) PropertyUtils.getProperty(bean, PUR_NET_PRICE);
            BigDecimal purCurrRate = (BigDecimal) PropertyUtils.getProperty(bean, PUR_CURR_RATE);
            // Without a net price, costPrice is left as it was.
            if (purNetPrice == null) {
                return;
            }
            // A missing rate counts as 1: a net price of 12.50 with rate 7.8 gives 97.500, and
            // with no rate gives 12.50.
            PropertyUtils.setProperty(bean, COST_PRICE, purNetPrice.multiply(purCurrRate == null ? BigDecimal.ONE : purCurrRate));
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
