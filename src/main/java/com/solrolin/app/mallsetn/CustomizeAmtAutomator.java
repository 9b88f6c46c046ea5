/*
 * Registered on the amt property, it reads revAmt, revRate and amt from the line bean by
 * reflection and writes back only revRate. Every value is taken as a BigDecimal, with null read as
 * zero.
 */
package com.solrolin.app.mallsetn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recomputes the revenue rate when the amount changes: the amount as a percentage of the revenue
 * (1700 of 2000 gives 85); with no revenue the rate is left as it was.
 */
class CustomizeAmtAutomator implements Automator {

    public String getSourceFieldName() {
        return amtFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[] {revRateFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            Map targetBeanMap = PropertyUtils.describe(target);
            // Beans that have no revRate property are left alone before any value is read.
            if (!targetBeanMap.containsKey(revRateFieldName)) {
                return;
            }
            // A missing value counts as zero.
            BigDecimal revAmt = toBigDecimal(PropertyUtils.getProperty(target, revAmtFieldName));
            BigDecimal revRate = toBigDecimal(PropertyUtils.getProperty(target, revRateFieldName));
            BigDecimal amt = toBigDecimal(PropertyUtils.getProperty(target, amtFieldName));
            // This check comes before the division because dividing by a zero revAmt would throw
            // ArithmeticException.
            if (revAmt.signum() == 0) {
                return;
            }
            // The result keeps four decimal places, rounded half up: amt 1 on revAmt 3 gives 100 /
            // 3 = 33.3333.
            PropertyUtils.setProperty(target, revRateFieldName, amt.multiply(new BigDecimal(100)).divide(revAmt, 4, RoundingMode.HALF_UP));
        } catch (Throwable e) {
            // Any failure, such as a property that is not a BigDecimal, is logged and swallowed,
            // so the edit goes through with revRate unchanged.
            LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }

    private static BigDecimal toBigDecimal(Object value) {
        // A non-null value of another type throws ClassCastException, which action catches.
        return value == null ? BigDecimal.ZERO : (BigDecimal) value;
    }

    private static final Log LOG = LogFactory.getLog(CustomizeAmtAutomator.class);

    private final String revAmtFieldName = "revAmt";
    private final String revRateFieldName = "revRate";
    private final String amtFieldName = "amt";
}
