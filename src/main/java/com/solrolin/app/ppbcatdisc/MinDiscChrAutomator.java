/*
 * Keeps a bean's minDiscNum in step with its minDiscChr text. The framework treats minDiscChr as
 * the source field and minDiscNum as the only target. action reads the text by bean reflection,
 * converts it with Calculator.getNetDiscount and writes the resulting BigDecimal back.
 */
package com.solrolin.app.ppbcatdisc;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 設置小賺比例
 */
class MinDiscChrAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(MinDiscChrAutomator.class);
    private final String minDiscChrFieldName = "minDiscChr";
    private final String minDiscNumFieldName = "minDiscNum";

    @Override
    public String getSourceFieldName() {
        return this.minDiscChrFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {

        return new String[]{
                    this.minDiscNumFieldName
                };
    }

    @Override
    public void initialize(ValueContext[] vc) {
    }

    @Override
    public void action(Object o, ValueContext[] vc) {
        try {
            String minDiscChr = (String) PropertyUtils.getProperty(o, this.minDiscChrFieldName);
            // A null or empty minDiscChr leaves minDiscNum as it was rather than clearing it.
            if (minDiscChr != null && minDiscChr.length() != 0) {
                BigDecimal discNum = com.solrolin.epbtls.maths.Calculator.getNetDiscount(minDiscChr);
                PropertyUtils.setProperty(o, this.minDiscNumFieldName, discNum);
            }
        } catch (Exception ex) {
            // Any failure is logged and swallowed, and minDiscNum keeps its previous value: a
            // missing property, a non-String value rejected by the cast, or a conversion error.
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
