/*
 * Recalculates tax, totals and home-currency amounts whenever currId changes. It reads currRate,
 * taxRate and currInvAmt from the bean and writes only those target properties the bean actually
 * has. initialize() must run before action(), since action() takes the organisation from the
 * applicationHome it stores.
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

/**
 * Runs when currId changes (after the currency automator has set its rate) and recomputes tax, totals and home amounts from the current invoice
 * amount and rates.
 */
class CustomizeCurrIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCurrIdAutomator.class);
    private static final String currRate = "currRate";
    private static final String currId = "currId";
    /**
     * taxRate and currInvAmt are inputs only and are not among the target fields.
     */
    private final String taxRateFieldName = "taxRate";
    private final String currInvAmtFieldName = "currInvAmt";
    private static final String currTaxAmt = "currTaxAmt";
    private static final String currTotAmt = "currTotAmt";
    private static final String homeInvAmt = "homeInvAmt";
    private static final String homeTaxAmt = "homeTaxAmt";
    private static final String homeTotAmt = "homeTotAmt";
    // The application home
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return currIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // These five properties are the ones action() may overwrite.
        return new String[]{currTaxAmtFieldName, currTotAmtFieldName, homeInvAmtFieldName, homeTaxAmtFieldName, homeTotAmtFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Left null until this runs, so an action() call before initialize() throws in the try
        // block and is only logged.
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    // Names of the mix field
    protected final String currIdFieldName = currId;
    protected final String currRateFieldName = currRate;
    protected final String currTaxAmtFieldName = currTaxAmt;
    protected final String currTotAmtFieldName = currTotAmt;
    protected final String homeInvAmtFieldName = homeInvAmt;
    protected final String homeTaxAmtFieldName = homeTaxAmt;
    protected final String homeTotAmtFieldName = homeTotAmt;

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            // The key set of this map is used to skip properties the bean lacks.
            final Map meta = PropertyUtils.describe(target);
            final String orgId = applicationHome.getOrgId();
            // curr_rate 
            final BigDecimal currRate = ((BigDecimal) PropertyUtils.getProperty(target, this.currRateFieldName)) == null ? BigDecimal.ZERO : ((BigDecimal) PropertyUtils.getProperty(target, this.currRateFieldName));
            // tax_rate
            final BigDecimal taxRate = ((BigDecimal) PropertyUtils.getProperty(target, this.taxRateFieldName)) == null ? BigDecimal.ZERO : ((BigDecimal) PropertyUtils.getProperty(target, this.taxRateFieldName));
            // A null rate counts as zero; with a zero rate only homeInvAmt is reset to zero and
            // the other targets keep their values.
            if (currRate.compareTo(BigDecimal.ZERO) == 0) {
                if (meta.containsKey(homeInvAmtFieldName)) {
                    PropertyUtils.setProperty(target, homeInvAmtFieldName, BigDecimal.ZERO);
                }
            } else {                
                // curr_inv_amt
                final BigDecimal currInvAmt = (BigDecimal) PropertyUtils.getProperty(target, this.currInvAmtFieldName);
                // With no invoice amount nothing is recalculated.
                if (currInvAmt != null) {
                    // curr_tax_amt
                    final BigDecimal currTaxAmt = currInvAmt.multiply(taxRate.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN));
                    // Example: currInvAmt 200 and taxRate 5 give 5/100 = 0.050000000 (nine places,
                    // rounded down) and currTaxAmt 10.000000000; currTotAmt is then 210.000000000.
                    if (meta.containsKey(currTaxAmtFieldName)) {
                        PropertyUtils.setProperty(target, currTaxAmtFieldName, currTaxAmt);
                    }
                    // curr_tot_amt
                    final BigDecimal currTotAmt = currInvAmt.add(currTaxAmt);
                    if (meta.containsKey(currTotAmtFieldName)) {
                        PropertyUtils.setProperty(target, currTotAmtFieldName, currTotAmt);
                    }
                    // home_inv_amt
                    final BigDecimal homeInvAmt = currInvAmt.multiply(currRate);
                    // Example: currInvAmt 200 at currRate 7.8 gives 1560.0, which is then rounded
                    // by the home-currency rule of orgId.
                    final BigDecimal homeInvAmtRound = Calculator.getHomeRoundedValue(orgId, homeInvAmt);
                    if (meta.containsKey(homeInvAmtFieldName)) {
                        PropertyUtils.setProperty(target, homeInvAmtFieldName, homeInvAmtRound);
                    }
                    // home_tax_amt
                    final BigDecimal homeTaxAmt = currTaxAmt.multiply(currRate);
                    // Tax is converted from the unrounded currency tax and rounded on its own.
                    final BigDecimal homeTaxAmtRound = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
                    if (meta.containsKey(homeTaxAmtFieldName)) {
                        PropertyUtils.setProperty(target, homeTaxAmtFieldName, homeTaxAmtRound);
                    }
                    // home_tot_amt
                    final BigDecimal homeTotAmt = homeTaxAmtRound.add(homeInvAmtRound);
                    // The home total is the sum of the two rounded parts, so it always matches
                    // them; it is not a separately rounded conversion of currTotAmt.
                    if (meta.containsKey(homeTotAmtFieldName)) {
                        PropertyUtils.setProperty(target, homeTotAmtFieldName, homeTotAmt);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure is logged; targets already written before the failure keep their new
            // values.
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
