/*
 * Computes a gain or loss on a bean: it converts the current open amount to a home-rounded value
 * at the bean's rate and stores that value minus the source cleared amount in gainlossAmt.
 * initialize must run before action, because the organisation used for rounding comes from the
 * ApplicationHome it saves.
 */
package com.solrolin.app.npoutn;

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

class CustomizeClrCurrOpenAmtAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeClrCurrOpenAmtAutomator.class);
    private final String clrCurrOpenAmtFieldName = "clrCurrOpenAmt";
    private final String gainlossAmtFieldName = "gainlossAmt";
    private final String currRateFieldName = "currRate";
    private final String srcClrAmtFieldName = "srcClrAmt";
    /**
     * Stays null until initialize runs, so action would fail and only log once both an amount and
     * a rate are present.
     */
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return clrCurrOpenAmtFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{gainlossAmtFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            // Without a source cleared amount there is nothing to subtract from, so the bean is
            // left untouched.
            BigDecimal srcClrAmt = (BigDecimal) PropertyUtils.getProperty(target, srcClrAmtFieldName);
            if (srcClrAmt == null) {
                return;
            }
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(target, clrCurrOpenAmtFieldName);
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(target, currRateFieldName);
            BigDecimal clrOpenAmt = null;
            if (currAmt != null && currRate != null) {
                // Example: an open amount of 100 at rate 7.8 gives 780 before home rounding.
                clrOpenAmt = Calculator.getHomeRoundedValue(applicationHome.getOrgId(), currAmt.multiply(currRate));
            }

            if (clrOpenAmt == null) {
                return;
            }
            // describe lists the bean's readable properties, so a bean without gainlossAmt is
            // skipped instead of failing in setProperty.
            Map m = PropertyUtils.describe(target);
            if (m.containsKey(gainlossAmtFieldName)) {

                // Continuing the example, a source cleared amount of 750 gives 30, if rounding
                // leaves 780 unchanged.
                BigDecimal gainlossAmt = clrOpenAmt.subtract(srcClrAmt);

                PropertyUtils.setProperty(target, gainlossAmtFieldName, gainlossAmt);
            }

        } catch (Exception ex) {
            // Failures, including a cast error from a property of another type, are only logged.
            LOG.error("error in action", ex);
        }

    }

    @Override
    public void cleanup() {
    }
}
