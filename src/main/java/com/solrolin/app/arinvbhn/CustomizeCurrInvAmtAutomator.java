/*
 * Reacts to a change of currInvAmt on an invoice line. It works out the tax amount from the line's
 * taxRate, converts the invoice and tax amounts to the home currency, and writes both totals. The
 * framework learns the trigger from getSourceFieldName and the fields written from
 * getTargetFieldNames. action takes the org from the ApplicationHome and reads and writes amounts
 * as bean properties by name. CustomizeTaxRateAutomator runs the same calculation when taxRate
 * changes.
 */
package com.solrolin.app.arinvbhn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recomputes the tax, home and total amounts of a line when its invoice amount changes.
 */
class CustomizeCurrInvAmtAutomator implements Automator {
    public String getSourceFieldName() {
        return currInvAmtFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{homeInvAmtFieldName, currTaxAmtFieldName, homeTaxAmtFieldName, currTotAmtFieldName, homeTotAmtFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * currId and currRate come from the value contexts (the header), not from the line itself.
     */
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            String orgId = applicationHome.getOrgId();
            String currId = (String) ValueContextUtility.findValue(valueContexts, currIdFieldName);
            BigDecimal currRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, currRateFieldName);
            // A missing rate counts as 1, so the home amounts equal the currency amounts before
            // home rounding.
            if (currRate == null) {
                currRate = BigDecimal.ONE;
            }
            BigDecimal currInvAmt = (BigDecimal) PropertyUtils.getProperty(target, currInvAmtFieldName);
            // Without an invoice amount, no target field is touched.
            if (currInvAmt == null) {
                return;
            }
            BigDecimal taxRate = (BigDecimal) PropertyUtils.getProperty(target, taxRateFieldName);
            // The tax is worked out again from the invoice amount and the rate.
            BigDecimal currTaxAmt = taxRate == null ? BigDecimal.ZERO
                    : EpbCommonSysUtility.getCurrRoundedValue(orgId, currId, currInvAmt.multiply(taxRate).multiply(new BigDecimal("0.01")));
            // taxRate is a percentage: 200 at 5 gives 200 × 5 × 0.01 = 10, which is then rounded
            // for currId in the org. A null rate gives zero tax.
            PropertyUtils.setProperty(target, currTaxAmtFieldName, currTaxAmt);
            // Each home amount is rounded on its own, so with currRate 7.8 the amounts 200 and 10
            // become 1560 and 78. The home total is their sum, 1638, and is not a rounding of 210
            // × 7.8.
            BigDecimal homeInvAmt = Calculator.getHomeRoundedValue(orgId, currInvAmt.multiply(currRate));
            BigDecimal homeTaxAmt = Calculator.getHomeRoundedValue(orgId, currTaxAmt.multiply(currRate));
            PropertyUtils.setProperty(target, homeInvAmtFieldName, homeInvAmt);
            PropertyUtils.setProperty(target, homeTaxAmtFieldName, homeTaxAmt);
            PropertyUtils.setProperty(target, currTotAmtFieldName, currInvAmt.add(currTaxAmt));
            PropertyUtils.setProperty(target, homeTotAmtFieldName, homeInvAmt.add(homeTaxAmt));
        } catch (Exception e) {
            // Any failure, such as no ApplicationHome in the contexts or a property the target
            // lacks, is logged and dropped. Fields set before it keep their new values.
            LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeCurrInvAmtAutomator.class);

    private final String currInvAmtFieldName = "currInvAmt";
    private final String currTaxAmtFieldName = "currTaxAmt";
    private final String currTotAmtFieldName = "currTotAmt";
    private final String homeInvAmtFieldName = "homeInvAmt";
    private final String homeTaxAmtFieldName = "homeTaxAmt";
    private final String homeTotAmtFieldName = "homeTotAmt";
    private final String taxRateFieldName = "taxRate";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
}
