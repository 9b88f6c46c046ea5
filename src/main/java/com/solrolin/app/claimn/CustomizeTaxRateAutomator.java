/*
 * Recomputes a bean's tax, total and home-currency amounts from its tax rate, invoice amount and
 * currency rate, reading and writing properties by name through PropertyUtils. initialize must run
 * before action, because action takes the organisation id from the ApplicationHome that initialize
 * stores and uses it to round home amounts. Each amount is written only when the bean exposes that
 * property, so beans with fewer fields still get the rest.
 */
package com.solrolin.app.claimn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeTaxRateAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeTaxRateAutomator.class);
    private static final String taxRate = "taxRate";
    private static final String taxId = "taxId";
    private static final String currTaxAmt = "currTaxAmt";
    private static final String currTotAmt = "currTotAmt";
    private static final String homeInvAmt = "homeInvAmt";
    private static final String homeTaxAmt = "homeTaxAmt";
    private static final String homeTotAmt = "homeTotAmt";
    private final String currRateFieldName = "currRate";
    private final String currInvAmtFieldName = "currInvAmt";
    /**
     * Null until initialize runs; calling action before that fails at getOrgId, and the failure is
     * only logged.
     */
    private ApplicationHome applicationHome;
    protected final String currIdFieldName = taxId;
    protected final String taxRateFieldName = taxRate;
    protected final String currTaxAmtFieldName = currTaxAmt;
    protected final String currTotAmtFieldName = currTotAmt;
    protected final String homeInvAmtFieldName = homeInvAmt;
    protected final String homeTaxAmtFieldName = homeTaxAmt;
    protected final String homeTotAmtFieldName = homeTotAmt;

    @Override
    public String getSourceFieldName() {

        return taxRateFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {

        // These are the only properties action may write; taxRateFieldName is read but never
        // written.
        return new String[]{currTaxAmtFieldName, currTotAmtFieldName, homeInvAmtFieldName, homeTaxAmtFieldName, homeTotAmtFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {

        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {

        try {
            // The described property names serve as a membership test, so setProperty is skipped
            // for properties the bean lacks instead of throwing.
            Map meta = PropertyUtils.describe(target);
            String orgId = this.applicationHome.getOrgId();
            BigDecimal taxRate = (PropertyUtils.getProperty(target, taxRateFieldName) == null)
                    ? BigDecimal.ZERO : (BigDecimal)PropertyUtils.getProperty(target, taxRateFieldName);
            
            // A zero or null rate with no invoice amount only clears the tax amount; totals and
            // home amounts keep their previous values.
            if (taxRate.compareTo(BigDecimal.ZERO) == 0 && PropertyUtils.getProperty(target, currInvAmtFieldName) == null){
                if (meta.containsKey(currTaxAmtFieldName)) {
                    PropertyUtils.setProperty(target, currTaxAmtFieldName, BigDecimal.ZERO);                    
                }
            
            } else {
                BigDecimal currInvAmt = (BigDecimal) PropertyUtils.getProperty(target, currInvAmtFieldName);

                // A nonzero rate with a null invoice amount falls through here and leaves every
                // field untouched.
                if (currInvAmt != null) {
                    // The rate is a percentage cut to nine decimals with truncation, e.g. rate 7.5
                    // gives 0.075000000 and an invoice of 200 gives a tax of 15.000000000;
                    // currency amounts are not rounded further.
                    BigDecimal currTaxAmt = currInvAmt.multiply(taxRate.divide(new BigDecimal("100"), 9, RoundingMode.DOWN));

                    if (meta.containsKey(currTaxAmtFieldName)) {
                        PropertyUtils.setProperty(target, currTaxAmtFieldName, currTaxAmt);
                    }

                    BigDecimal currTotAmt = currInvAmt.add(currTaxAmt);

                    if (meta.containsKey(currTotAmtFieldName)) {
                        PropertyUtils.setProperty(target, currTotAmtFieldName, currTotAmt);
                    }

                    // A missing currency rate counts as zero, so both home products below start
                    // from zero before rounding.
                    BigDecimal currRate = (PropertyUtils.getProperty(target, currRateFieldName) == null)
                            ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(target, currRateFieldName);

                    BigDecimal homeInvAmt = currInvAmt.multiply(currRate);
                    BigDecimal homeInvAmtRound = Calculator.getHomeRoundedValue(orgId, homeInvAmt);

                    if (meta.containsKey(homeInvAmtFieldName)) {
                        PropertyUtils.setProperty(target, homeInvAmtFieldName, homeInvAmtRound);
                    }
                    
                    BigDecimal homeTaxAmt = currTaxAmt.multiply(currRate);
                    BigDecimal homeTaxAmtRound = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);

                    if (meta.containsKey(homeTaxAmtFieldName)) {
                        PropertyUtils.setProperty(target, homeTaxAmtFieldName, homeTaxAmtRound);
                    }

                    // The home total adds the two already rounded parts, so it always equals the
                    // stored home invoice plus home tax.
                    BigDecimal homeTotAmt = homeTaxAmtRound.add(homeInvAmtRound);

                    if (meta.containsKey(homeTotAmtFieldName)) {
                        PropertyUtils.setProperty(target, homeTotAmtFieldName, homeTotAmt);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a missing property or a non-BigDecimal value, is logged and
            // swallowed; properties set earlier in the same call keep their new values.
            this.LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
