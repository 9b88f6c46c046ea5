/*
 * Recomputes a line's tax fields when its taxId changes. action reads orgId from the application
 * home, currId and docDate from the value contexts, and taxId plus both invoice amounts from the
 * line. It looks up the rate for that tax id on the document date, then writes the rate, the
 * currency and home tax amounts and both totals back to the line. initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.arinvbhn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeTaxIdAutomator implements Automator {    
    public String getSourceFieldName() {
        return taxIdFieldName;
    }

    /**
     * Lists every field that action writes on the line.
     */
    public String[] getTargetFieldNames() {
        return new String[]{taxRateFieldName, currTaxAmtFieldName, homeTaxAmtFieldName, currTotAmtFieldName, homeTotAmtFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            String orgId = applicationHome.getOrgId();
            String currId = (String) ValueContextUtility.findValue(valueContexts, currIdFieldName);
            Date docDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
            String taxId = (String) PropertyUtils.getProperty(target, taxIdFieldName);
            BigDecimal currInvAmt = (BigDecimal) PropertyUtils.getProperty(target, currInvAmtFieldName);
            BigDecimal homeInvAmt = (BigDecimal) PropertyUtils.getProperty(target, homeInvAmtFieldName);
            // calculate
            BigDecimal taxRate = taxId == null ? null : EpbCommonQueryUtility.getTaxRate(orgId, taxId, docDate);
            PropertyUtils.setProperty(target, taxRateFieldName, taxRate);
            // Without a rate, both tax amounts are cleared and each total is set to its invoice
            // amount unchanged.
            if (taxRate == null) {
                PropertyUtils.setProperty(target, currTaxAmtFieldName, null);
                PropertyUtils.setProperty(target, homeTaxAmtFieldName, null);
                PropertyUtils.setProperty(target, currTotAmtFieldName, currInvAmt);
                PropertyUtils.setProperty(target, homeTotAmtFieldName, homeInvAmt);
            } else {
                // The rate is a percentage. For example, currInvAmt 200.00 at rate 7 gives 200.00
                // × 7 × 0.01 = 14.00, rounded for currId, so currTotAmt becomes 214.00. The home
                // amount is rounded by the organisation's home rounding instead.
                BigDecimal currTaxAmt = EpbCommonSysUtility.getCurrRoundedValue(orgId, currId, currInvAmt.multiply(taxRate).multiply(new BigDecimal("0.01")));
                BigDecimal homeTaxAmt = Calculator.getHomeRoundedValue(orgId, homeInvAmt.multiply(taxRate).multiply(new BigDecimal("0.01")));
                BigDecimal currTotAmt = currInvAmt.add(currTaxAmt);
                BigDecimal homeTotAmt = homeInvAmt.add(homeTaxAmt);
                PropertyUtils.setProperty(target, currTaxAmtFieldName, currTaxAmt);
                PropertyUtils.setProperty(target, homeTaxAmtFieldName, homeTaxAmt);
                PropertyUtils.setProperty(target, currTotAmtFieldName, currTotAmt);
                PropertyUtils.setProperty(target, homeTotAmtFieldName, homeTotAmt);
            }
        } catch (Exception e) {
            LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeTaxIdAutomator.class);
    
    private final String currTaxAmtFieldName = "currTaxAmt";
    private final String homeTaxAmtFieldName = "homeTaxAmt";
    private final String taxIdFieldName = "taxId";
    private final String taxRateFieldName = "taxRate";
    private final String docDateFieldName = "docDate";
    private final String currIdFieldName = "currId";
    private final String currInvAmtFieldName = "currInvAmt";
    private final String homeInvAmtFieldName = "homeInvAmt";
    private final String currTotAmtFieldName = "currTotAmt";
    private final String homeTotAmtFieldName = "homeTotAmt";
}
