/*
 * When revRate changes on a line bean, it reads revAmt and revRate by reflection, with null taken
 * as zero, and writes their product over 100 into amt. Beans without an amt property are skipped,
 * and any error is logged and swallowed.
 */
package com.solrolin.app.mallsetn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import java.math.BigDecimal;
import java.util.Map;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recomputes the line amount when the revenue rate changes: the given percentage of the revenue
 * (rate 85 on revenue 2000 gives 1700).
 */
class CustomizeRevRateAutomator implements Automator {

    public String getSourceFieldName() {
        return revRateFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[] {amtFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            Map targetBeanMap = PropertyUtils.describe(target);
            if (!targetBeanMap.containsKey(amtFieldName)) {
                return;
            }
            // A missing value counts as zero.
            BigDecimal revAmt = toBigDecimal(PropertyUtils.getProperty(target, revAmtFieldName));
            BigDecimal revRate = toBigDecimal(PropertyUtils.getProperty(target, revRateFieldName));
            // Dividing by 100 always gives an exact decimal, so divide needs no rounding mode, and
            // the scale follows the inputs: revAmt 2000 with rate 12.5 gives 25000.0 / 100 =
            // 250.0.
            PropertyUtils.setProperty(target, amtFieldName, revAmt.multiply(revRate).divide(new BigDecimal(100)));
        } catch (Throwable e) {
            LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }

    private static BigDecimal toBigDecimal(Object value) {
        // A non-null value that is not a BigDecimal fails this cast, and action logs that failure.
        return value == null ? BigDecimal.ZERO : (BigDecimal) value;
    }

    private static final Log LOG = LogFactory.getLog(CustomizeRevRateAutomator.class);

    private final String revAmtFieldName = "revAmt";
    private final String revRateFieldName = "revRate";
    private final String amtFieldName = "amt";
}
