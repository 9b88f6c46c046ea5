/*
 * Automator that reacts to taxRate and backs the pre-tax amounts out of the tax amounts.
 * currSrcAmt becomes the source tax amount times 100 divided by the rate, rounded for the line's
 * currency. srcAmt is worked out the same way from the home tax amount and rounded for home. The
 * debit pair currDr and dr is used unless currDr is null, in which case the credit pair currCr and
 * cr is used. initialize must run first to capture the application home, and errors are logged
 * rather than thrown.
 */
package com.solrolin.app.sinvn;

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
 * Derives an other charge's pre-tax source amounts currSrcAmt and srcAmt from its tax amounts
 * (currDr or currCr, dr or cr) at its taxRate, as CustomizeTaxIdAutomator does.
 */
class CustomizeTaxRateAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeTaxRateAutomator.class);
    private final String taxRateFieldName = "taxRate";
    private final String currIdFieldName = "currId";
    private final String currSrcAmtFieldName = "currSrcAmt";
    private final String srcAmtFieldName = "srcAmt";
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return taxRateFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{currSrcAmtFieldName, srcAmtFieldName};
    }

    public void initialize(ValueContext[] vcs) {
        applicationHome = ValueContextUtility.findApplicationHome(vcs);
    }

    public void action(Object bean, ValueContext[] vcs) {
        try {
            String orgId = applicationHome.getOrgId();
            String currId = (String) PropertyUtils.getProperty(bean, currIdFieldName);
            BigDecimal taxRate = (BigDecimal) PropertyUtils.getProperty(bean, taxRateFieldName);
            // A null or zero rate returns before any division, so the target amounts keep their
            // old values.
            if (taxRate == null || taxRate.compareTo(BigDecimal.ZERO) == 0) {
                return;
            }
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(bean, "currDr");
            BigDecimal homeAmt = (BigDecimal) PropertyUtils.getProperty(bean, "dr");
            // Only currDr decides the switch: if currDr is set but dr is null, the check below
            // returns without trying the credit side.
            if (currAmt == null) {
                currAmt = (BigDecimal) PropertyUtils.getProperty(bean, "currCr");
                homeAmt = (BigDecimal) PropertyUtils.getProperty(bean, "cr");
            }
            if (currAmt == null || homeAmt == null) {
                return;
            }
            // Worked example: currAmt 7 and taxRate 7 give 7 × 100 / 7 = 100.000000 at scale 6
            // with half-up rounding, which is then rounded for currId.
            BigDecimal setupBigDecimal = new BigDecimal(100);
            PropertyUtils.setProperty(bean, currSrcAmtFieldName, EpbCommonSysUtility.getCurrRoundedValue(orgId, currId, currAmt.multiply(setupBigDecimal).divide(taxRate, 6, BigDecimal.ROUND_HALF_UP)));
            PropertyUtils.setProperty(bean, srcAmtFieldName, Calculator.getHomeRoundedValue(orgId, homeAmt.multiply(setupBigDecimal).divide(taxRate, 6, BigDecimal.ROUND_HALF_UP)));
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
