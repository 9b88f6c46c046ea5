/*
 * Keeps the two sides of a foreign-currency entry consistent when the foreign amount on one side
 * changes. action turns that amount into the home amount on the same side and, if the entry is not
 * zero, sets both foreign and home amounts of the other side to zero. Subclasses only choose which
 * four field names form the two sides. initialize must run before action so that the application
 * home is there for rounding, and cleanup drops it again.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the credit and debit automators: when one side of an entry in foreign currency changes,
 * works its home amount out (times the rate, rounded to the home currency) and, for a non-zero
 * entry, clears the other side.
 */
abstract class AbstractCurrCrDrAutomator implements Automator {

    // logs under the name of the automator itself
    private final Log log = LogFactory.getLog(getClass());
    /**
     * This is the source field; the other three names are the fields it updates.
     */
    private final String currSideFieldName;
    private final String sideFieldName;
    private final String currOtherFieldName;
    private final String otherFieldName;
    /**
     * The rate field name is fixed for every subclass, and a bean without it is treated as having
     * rate 1.
     */
    private final String currRateFieldName = "currRate";
    private ApplicationHome applicationHome;

    AbstractCurrCrDrAutomator(String currSideFieldName, String sideFieldName, String currOtherFieldName, String otherFieldName) {
        this.currSideFieldName = currSideFieldName;
        this.sideFieldName = sideFieldName;
        this.currOtherFieldName = currOtherFieldName;
        this.otherFieldName = otherFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return currSideFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{sideFieldName, currOtherFieldName, otherFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final BigDecimal currAmount = (BigDecimal) PropertyUtils.getProperty(bean, currSideFieldName);
            // The rate is taken from the described properties, so a bean without a currRate
            // property gives null here instead of an exception.
            final BigDecimal currRate = properties.containsKey(currRateFieldName) ? (BigDecimal) properties.get(currRateFieldName) : null;
            // A null or missing rate counts as 1. For example, 100 at a rate of 7.8 gives 780
            // before rounding, and a null foreign amount gives a null home amount.
            BigDecimal amount = currAmount == null ? null : currAmount.multiply(currRate == null ? BigDecimal.ONE : currRate);
            // Without an application home, the product is written unrounded.
            if (amount != null && applicationHome != null) {
                amount = Calculator.getHomeRoundedValue(applicationHome.getOrgId(), amount);
            }
            // The home side is written only if the bean has it, so a null home amount also clears
            // that field.
            if (properties.containsKey(sideFieldName)) {
                PropertyUtils.setProperty(bean, sideFieldName, amount);
            }
            // an entry is either a cr or a dr
            if (currAmount != null && currAmount.signum() != 0) {
                // A zero or null foreign amount leaves the other side alone, so entering 0 as a
                // credit does not wipe an existing debit.
                if (properties.containsKey(currOtherFieldName)) {
                    PropertyUtils.setProperty(bean, currOtherFieldName, BigDecimal.ZERO);
                }
                if (properties.containsKey(otherFieldName)) {
                    PropertyUtils.setProperty(bean, otherFieldName, BigDecimal.ZERO);
                }
            }
        } catch (Throwable throwable) {
            // Errors are only logged, and any fields already set before the failure keep their new
            // values.
            log.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }
}
