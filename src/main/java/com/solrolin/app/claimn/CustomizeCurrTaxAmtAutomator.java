/*
 * Rebuilds a row's total and home amounts when the currency tax amount is edited directly, keeping
 * the entered tax instead of deriving it from the tax rate. The currency total is invoice plus
 * tax. The home invoice, tax and total are those amounts times the currency rate, rounded by
 * Calculator for the organisation of the application home. initialize must store the application
 * home before action runs.
 */
package com.solrolin.app.claimn;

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

class CustomizeCurrTaxAmtAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCurrTaxAmtAutomator.class);
    // Names of the source field
    private final String currTaxAmtFieldName = "currTaxAmt";
    // Names of the target field
    private final String currTotAmtFieldName = "currTotAmt";
    private final String homeInvAmtFieldName = "homeInvAmt";
    private final String homeTaxAmtFieldName = "homeTaxAmt";
    private final String homeTotAmtFieldName = "homeTotAmt";
    // Names of the mix field
    private final String currRateFieldName = "currRate";
    private final String taxRateFieldName = "taxRate";
    private final String currInvAmtFieldName = "currInvAmt";
    // The application home
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return currTaxAmtFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // currTaxAmt is not among the targets, because action never writes its own source field.
        final String[] targetFieldNames = {currTotAmtFieldName, homeInvAmtFieldName, homeTaxAmtFieldName, homeTotAmtFieldName};
        return targetFieldNames;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            // Writes are guarded by this map of readable properties. The reads of taxRate,
            // currInvAmt, currTaxAmt and currRate are not guarded, so a missing getter throws into
            // the catch below.
            Map meta = PropertyUtils.describe(target);
            String orgId = applicationHome.getOrgId();
            BigDecimal taxRate = ((BigDecimal) PropertyUtils.getProperty(target, this.taxRateFieldName)) == null ? BigDecimal.ZERO : ((BigDecimal) PropertyUtils.getProperty(target, this.taxRateFieldName));
            BigDecimal currInvAmt = (BigDecimal) PropertyUtils.getProperty(target, currInvAmtFieldName);
            BigDecimal currTaxAmt = ((BigDecimal) PropertyUtils.getProperty(target, currTaxAmtFieldName)) == null ? BigDecimal.ZERO : ((BigDecimal) PropertyUtils.getProperty(target, currTaxAmtFieldName));
            // Only currInvAmt is checked; a null currTaxAmt counts as zero in the sums below.
            if (currInvAmt != null) {
                // curr_tot_amt
                final BigDecimal currTotAmt = currInvAmt.add(currTaxAmt);
                // Example: invoice 200 with an entered tax of 15 gives a total of 215, whatever
                // the tax rate would have produced.
                if (meta.containsKey(currTotAmtFieldName)) {
                    PropertyUtils.setProperty(target, currTotAmtFieldName, currTotAmt);
                }
                // A null rate counts as zero, so every home amount then comes from a zero product.
                // At rate 2, invoice 200 and tax 15 give a home invoice of 400 and home tax of 30
                // before rounding.
                BigDecimal currRate = ((BigDecimal) PropertyUtils.getProperty(target, currRateFieldName)) == null ? BigDecimal.ZERO : ((BigDecimal) PropertyUtils.getProperty(target, currRateFieldName));
                // home_inv_amt
                final BigDecimal homeInvAmt = currInvAmt.multiply(currRate);
                final BigDecimal homeInvAmtRound = Calculator.getHomeRoundedValue(orgId, homeInvAmt);
                if (meta.containsKey(homeInvAmtFieldName)) {
                    PropertyUtils.setProperty(target, homeInvAmtFieldName, homeInvAmtRound);
                }
                // home_tax_amt
                final BigDecimal homeTaxAmt = currTaxAmt.multiply(currRate);
                final BigDecimal homeTaxAmtRound = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
                if (meta.containsKey(homeTaxAmtFieldName)) {
                    PropertyUtils.setProperty(target, homeTaxAmtFieldName, homeTaxAmtRound);
                }
                // home_tot_amt
                final BigDecimal homeTotAmt = homeTaxAmtRound.add(homeInvAmtRound);
                // The home total adds the two rounded values, so it matches the home invoice and
                // tax just written.
                if (meta.containsKey(homeTotAmtFieldName)) {
                    PropertyUtils.setProperty(target, homeTotAmtFieldName, homeTotAmt);
                }
            }
        } catch (Exception ex) {
            // Failures are only logged, and writes made before the failure are kept.
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
