/*
 * Automator keyed on discChr: each action call copies a non-empty discChr to minDiscChr and puts
 * its net discount, from Calculator.getNetDiscount, into minDiscNum. It keeps no state, so
 * initialize and cleanup do nothing.
 */
package com.solrolin.app.ppbcatdiscn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the discount text of a line changes, the minimum discount follows it, as a new line's
 * defaults set both alike: minDiscChr takes the text and minDiscNum its net discount.
 */
class CustomizeDiscChrAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeDiscChrAutomator.class);
    private final String discChrFieldName = "discChr";
    private final String minDiscChrFieldName = "minDiscChr";
    private final String minDiscNumFieldName = "minDiscNum";

    @Override
    public String getSourceFieldName() {
        return this.discChrFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // A new array on each call, naming the two fields that action writes.
        return new String[]{
                    this.minDiscChrFieldName,
                    this.minDiscNumFieldName
                };
    }

    @Override
    public void initialize(ValueContext[] vc) {
    }

    @Override
    public void action(Object o, ValueContext[] vc) {
        try {
            String discChr = (String) PropertyUtils.getProperty(o, this.discChrFieldName);
            // Null or empty text leaves both target fields unchanged.
            if (discChr != null && discChr.length() != 0) {
                // Computed before either property is set, so if it throws neither target changes.
                BigDecimal discNum = com.solrolin.epbtls.maths.Calculator.getNetDiscount(discChr);
                PropertyUtils.setProperty(o, this.minDiscChrFieldName, discChr);
                PropertyUtils.setProperty(o, this.minDiscNumFieldName, discNum);
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
