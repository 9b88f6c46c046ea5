/*
 * Recomputes the home-currency amount of a bean whenever its source field, either the foreign
 * amount or the rate, changes. action multiplies the foreign amount by the rate and writes the
 * product to the home amount field, rounded to the home currency when an application home is
 * known. Subclasses supply the three field names and the one whose change triggers the automator.
 * initialize must come first so rounding can use the organisation, and cleanup clears it.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the automators that work the home amount out again when the foreign amount or the rate
 * (the source field) changes: amount times rate, rounded to the home currency.
 */
abstract class AbstractHomeAmtAutomator implements Automator {

    // logs under the name of the automator itself
    private final Log log = LogFactory.getLog(getClass());
    private final String currAmtFieldName;
    private final String currRateFieldName;
    private final String homeAmtFieldName;
    /**
     * Kept separate from the amount and rate names so that one class can fire on either of them
     * while always writing the same target.
     */
    private final String sourceFieldName;
    private ApplicationHome applicationHome;

    AbstractHomeAmtAutomator(String currAmtFieldName, String currRateFieldName, String homeAmtFieldName, String sourceFieldName) {
        this.currAmtFieldName = currAmtFieldName;
        this.currRateFieldName = currRateFieldName;
        this.homeAmtFieldName = homeAmtFieldName;
        this.sourceFieldName = sourceFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return sourceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{homeAmtFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(bean, currAmtFieldName);
            final BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(bean, currRateFieldName);
            // With no foreign amount, the home amount is cleared instead of being left stale.
            if (currAmt == null) {
                PropertyUtils.setProperty(bean, homeAmtFieldName, null);
                return;
            }
            // A null rate counts as 1. For example, 50 at a rate of 1.2 gives 60.0 before
            // rounding.
            final BigDecimal homeAmt = currAmt.multiply(currRate == null ? BigDecimal.ONE : currRate);
            // Without an application home, the raw product is stored unrounded.
            PropertyUtils.setProperty(bean, homeAmtFieldName, applicationHome == null ? homeAmt : Calculator.getHomeRoundedValue(applicationHome.getOrgId(), homeAmt));
        } catch (Throwable throwable) {
            // Errors, such as a field that is not a BigDecimal, are only logged, and the home
            // amount keeps its old value.
            log.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }
}
