/*
 * Recomputes a row's derived amounts whenever its currency invoice amount changes. Tax comes from
 * the row's tax rate, the currency total is invoice plus tax, and the home invoice, tax and total
 * come from the currency rate and home rounding. getSourceFieldName names the triggering field and
 * getTargetFieldNames the fields that action may write. initialize must run before action, because
 * action reads the organisation id from the application home that initialize stores. All
 * properties are read and written by name through bean reflection.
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
 * Recalculates tax, total and home amounts when the invoice amount changes
 */
class CustomizeCurrInvAmtAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCurrInvAmtAutomator.class);
    // Names of the source field
    private final String currInvAmtFieldName = "currInvAmt";
    // Names of the target field
    private final String currTaxAmtFieldName = "currTaxAmt";
    private final String currTotAmtFieldName = "currTotAmt";
    private final String homeInvAmtFieldName = "homeInvAmt";
    private final String homeTaxAmtFieldName = "homeTaxAmt";
    private final String homeTotAmtFieldName = "homeTotAmt";
    // Names of the mix field
    private final String currRateFieldName = "currRate";
    private final String taxRateFieldName = "taxRate";
    // The application home
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return currInvAmtFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        final String[] targetFieldNames = {currTaxAmtFieldName, currTotAmtFieldName, homeInvAmtFieldName, homeTaxAmtFieldName, homeTotAmtFieldName};
        return targetFieldNames;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            // describe lists the bean's readable properties. Each write below is skipped when the
            // target lacks that property. The reads of taxRate, currInvAmt and currRate have no
            // such check, so a missing getter throws and the catch only logs it.
            Map meta = PropertyUtils.describe(target);
            String orgId = applicationHome.getOrgId();
                // A null tax rate counts as zero, giving zero tax and a currency total equal to
                // the invoice amount.
                BigDecimal taxRate = ((BigDecimal) PropertyUtils.getProperty(target, this.taxRateFieldName)) == null ? BigDecimal.ZERO : ((BigDecimal) PropertyUtils.getProperty(target, this.taxRateFieldName));
                BigDecimal currInvAmt = (BigDecimal) PropertyUtils.getProperty(target, currInvAmtFieldName);
                // A null invoice amount leaves every target property untouched.
                if (currInvAmt != null) {
                    //curr_tax_amt
                    final BigDecimal currTaxAmt = currInvAmt.multiply(taxRate.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN));
                    if (meta.containsKey(currTaxAmtFieldName)) {
                        PropertyUtils.setProperty(target, currTaxAmtFieldName, currTaxAmt);
                    }
                    //curr_tot_amt
                    final BigDecimal currTotAmt = currInvAmt.add(currTaxAmt);
                    if (meta.containsKey(currTotAmtFieldName)) {
                        PropertyUtils.setProperty(target, currTotAmtFieldName, currTotAmt);
                    }
                    //home_inv_amt
                    BigDecimal currRate = ((BigDecimal) PropertyUtils.getProperty(target, currRateFieldName)) == null ? BigDecimal.ZERO : ((BigDecimal) PropertyUtils.getProperty(target, currRateFieldName));
                    final BigDecimal homeInvAmt = currInvAmt.multiply(currRate);
                    final BigDecimal homeInvAmtRound = Calculator.getHomeRoundedValue(orgId, homeInvAmt);
                    if (meta.containsKey(homeInvAmtFieldName)) {
                        PropertyUtils.setProperty(target, homeInvAmtFieldName, homeInvAmtRound);
                    }
                    //home_tax_amt
                    final BigDecimal homeTaxAmt = currTaxAmt.multiply(currRate);
                    final BigDecimal homeTaxAmtRound = Calculator.getHomeRoundedValue(orgId, homeTaxAmt);
                    if (meta.containsKey(homeTaxAmtFieldName)) {
                        PropertyUtils.setProperty(target, homeTaxAmtFieldName, homeTaxAmtRound);
                    }
                    //home_tot_amt
                    final BigDecimal homeTotAmt = homeTaxAmtRound.add(homeInvAmtRound);
                    if (meta.containsKey(homeTotAmtFieldName)) {
                        PropertyUtils.setProperty(target, homeTotAmtFieldName, homeTotAmt);
                    }
            }
        } catch (Exception ex) {
            // Reflection or arithmetic failures stop the recalculation here, and writes made
            // before the failure stay on the target.
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
