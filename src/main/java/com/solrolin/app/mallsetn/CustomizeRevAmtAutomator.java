package com.solrolin.app.mallsetn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import java.math.BigDecimal;
import java.util.Map;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recomputes the line amount when the revenue changes: the revenue less the mall's percentage (mall
 * rate 15 on revenue 2000 gives 1700), as the group id automator does.
 */
class CustomizeRevAmtAutomator implements Automator {

    public String getSourceFieldName() {
        return revAmtFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[] {amtFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            Map targetBeanMap = PropertyUtils.describe(target);
            // Without an amount property there is nothing to recompute.
            if (!targetBeanMap.containsKey(amtFieldName)) {
                return;
            }
            // A missing value counts as zero.
            BigDecimal revAmt = toBigDecimal(PropertyUtils.getProperty(target, revAmtFieldName));
            // A missing rate counts as zero, so the amount equals the revenue.
            BigDecimal mallRate = toBigDecimal(PropertyUtils.getProperty(target, mallRateFieldName));
            // The rate is a percentage kept by the mall, so the line keeps the rest.
            PropertyUtils.setProperty(target, amtFieldName, revAmt.multiply(BigDecimal.ONE.subtract(mallRate.divide(new BigDecimal(100)))));
        } catch (Throwable e) {
            // Failures are logged, not thrown, and the amount keeps its earlier value.
            LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }

    /**
     * A value that is not a BigDecimal throws ClassCastException, which action catches and logs.
     */
    private static BigDecimal toBigDecimal(Object value) {
        return value == null ? BigDecimal.ZERO : (BigDecimal) value;
    }

    private static final Log LOG = LogFactory.getLog(CustomizeRevAmtAutomator.class);

    private final String revAmtFieldName = "revAmt";
    private final String mallRateFieldName = "mallRate";
    private final String amtFieldName = "amt";
}
