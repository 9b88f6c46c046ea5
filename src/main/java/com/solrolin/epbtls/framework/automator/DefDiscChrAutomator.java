/*
 * Reads the text field and writes the result of Calculator.getNetDiscount on its trimmed value
 * into the numeric field, or zero when the text is null or blank. The no-argument constructor
 * binds the defDiscChr and defDiscNum pair, and the other constructor lets a screen name its own
 * pair. initialize and cleanup hold nothing, so one instance can serve any number of action calls.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Turns the default discount text of a customer or supplier (10% or 10%+5%) into its discount
 * percentage.
 */
class DefDiscChrAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(DefDiscChrAutomator.class);
    private final String defDiscChrFieldName;
    private final String defDiscNumFieldName;

    public DefDiscChrAutomator() {
        this("defDiscChr", "defDiscNum");
    }

    public DefDiscChrAutomator(String defDiscChrFieldName, String defDiscNumFieldName) {
        this.defDiscChrFieldName = defDiscChrFieldName;
        this.defDiscNumFieldName = defDiscNumFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return defDiscChrFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{defDiscNumFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final String defDiscChr = (String) PropertyUtils.getProperty(bean, defDiscChrFieldName);
            // The numeric property is not checked with containsKey here. If the bean lacks it,
            // setProperty throws, and the catch below only logs the error, so the bean is not
            // changed.
            PropertyUtils.setProperty(bean, defDiscNumFieldName, defDiscChr == null || defDiscChr.trim().length() == 0 ? BigDecimal.ZERO : Calculator.getNetDiscount(defDiscChr.trim()));
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
