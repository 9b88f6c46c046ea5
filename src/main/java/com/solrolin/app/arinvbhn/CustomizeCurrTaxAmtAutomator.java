/*
 * Reacts to a change of currTaxAmt on an invoice line by keeping the entered tax. It converts the
 * invoice and tax amounts to the home currency with the header's currRate and writes the home
 * amounts and both totals. Unlike the invoice-amount and tax-rate automators, it neither reads
 * taxRate nor recalculates the tax. It needs no currId because nothing is rounded in the line's
 * currency.
 */
package com.solrolin.app.arinvbhn;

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
 * Recomputes the home and total amounts of a line when its tax amount is changed by hand.
 */
class CustomizeCurrTaxAmtAutomator implements Automator {
    public String getSourceFieldName() {
        return currTaxAmtFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{homeTaxAmtFieldName, currTotAmtFieldName, homeTotAmtFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * currRate comes from the value contexts (the header), not from the line itself.
     */
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            String orgId = applicationHome.getOrgId();
            BigDecimal currRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, currRateFieldName);
            // A missing rate counts as 1, so the home values match the line amounts before
            // rounding.
            if (currRate == null) {
                currRate = BigDecimal.ONE;
            }
            BigDecimal currInvAmt = (BigDecimal) PropertyUtils.getProperty(target, currInvAmtFieldName);
            // Without an invoice amount it stops before writing anything, even if a tax was
            // entered.
            if (currInvAmt == null) {
                return;
            }
            // The tax amount entered is kept; a missing one counts as zero.
            BigDecimal currTaxAmt = (BigDecimal) PropertyUtils.getProperty(target, currTaxAmtFieldName);
            if (currTaxAmt == null) {
                currTaxAmt = BigDecimal.ZERO;
            }
            BigDecimal homeInvAmt = Calculator.getHomeRoundedValue(orgId, currInvAmt.multiply(currRate));
            BigDecimal homeTaxAmt = Calculator.getHomeRoundedValue(orgId, currTaxAmt.multiply(currRate));
            // homeInvAmt is also written here, beside the three listed targets. With 200 and a tax
            // of 12 at rate 7.8, the results are 1560 and 93.6 before home rounding, a currency
            // total of 212, and a home total that is the sum of the two rounded home amounts.
            PropertyUtils.setProperty(target, homeInvAmtFieldName, homeInvAmt);
            PropertyUtils.setProperty(target, homeTaxAmtFieldName, homeTaxAmt);
            PropertyUtils.setProperty(target, currTotAmtFieldName, currInvAmt.add(currTaxAmt));
            PropertyUtils.setProperty(target, homeTotAmtFieldName, homeInvAmt.add(homeTaxAmt));
        } catch (Exception e) {
            // Failures are logged and swallowed, and any fields already set stay as written.
            LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeCurrTaxAmtAutomator.class);

    private final String currInvAmtFieldName = "currInvAmt";
    private final String currTaxAmtFieldName = "currTaxAmt";
    private final String currTotAmtFieldName = "currTotAmt";
    private final String homeInvAmtFieldName = "homeInvAmt";
    private final String homeTaxAmtFieldName = "homeTaxAmt";
    private final String homeTotAmtFieldName = "homeTotAmt";
    private final String currRateFieldName = "currRate";
}
