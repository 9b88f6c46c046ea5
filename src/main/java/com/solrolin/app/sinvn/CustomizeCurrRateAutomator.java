/*
 * Automator that reacts to currRate and rewrites the home amounts dr, cr and srcAmt. Each one
 * becomes the matching source amount currDr, currCr or currSrcAmt times the rate, rounded with the
 * home rounding of the organisation. initialize must run first, because action reads the org id
 * from the application home it captures. Errors are logged, not thrown.
 */
package com.solrolin.app.sinvn;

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
 * Derives an other charge's home amounts dr, cr and srcAmt from currDr, currCr and currSrcAmt at
 * its currRate.
 */
class CustomizeCurrRateAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCurrRateAutomator.class);
    private final String currRateFieldName = "currRate";
    /**
     * Paired by index with homeFieldNames, so both arrays must keep the same length and order.
     */
    private final String[] currFieldNames = {"currDr", "currCr", "currSrcAmt"};
    private final String[] homeFieldNames = {"dr", "cr", "srcAmt"};
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return currRateFieldName;
    }

    public String[] getTargetFieldNames() {
        return homeFieldNames;
    }

    public void initialize(ValueContext[] vcs) {
        applicationHome = ValueContextUtility.findApplicationHome(vcs);
    }

    public void action(Object bean, ValueContext[] vcs) {
        try {
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(bean, currRateFieldName);
            // Without a rate no home amount is touched.
            if (currRate == null) {
                return;
            }
            for (int i = 0; i < currFieldNames.length; i++) {
                BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(bean, currFieldNames[i]);
                // Each pair is handled on its own: a null source amount skips only its own home
                // field. For example, currDr 100 at rate 7.8 gives 780.0, which is then
                // home-rounded into dr.
                if (currAmt != null) {
                    PropertyUtils.setProperty(bean, homeFieldNames[i], Calculator.getHomeRoundedValue(applicationHome.getOrgId(), currAmt.multiply(currRate)));
                }
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
