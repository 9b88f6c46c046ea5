/*
 * Derives a gain or loss amount on a bean from its open clearing amount. The amount is
 * clrCurrOpenAmt times currRate, rounded by Calculator for the organisation taken from
 * ApplicationHome, minus srcClrAmt, and the result is written to gainlossAmt. initialize must run
 * before action, because action reads the orgId from the ApplicationHome that initialize stores.
 */
package com.solrolin.app.nrinn;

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

class CustomizeClrCurrOpenAmtAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeClrCurrOpenAmtAutomator.class);
    private final String clrCurrOpenAmtFieldName = "clrCurrOpenAmt";
    private final String gainlossAmtFieldName = "gainlossAmt";
    private final String currRateFieldName = "currRate";
    private final String srcClrAmtFieldName = "srcClrAmt";
    /**
     * Set by initialize; action dereferences it only when both clrCurrOpenAmt and currRate are
     * non-null.
     */
    private ApplicationHome applicationHome;
    
    public CustomizeClrCurrOpenAmtAutomator() {
    }
    
    public String getSourceFieldName() {
        return clrCurrOpenAmtFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[]{gainlossAmtFieldName};
    }
    
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }
    
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            BigDecimal srcClrAmt = (BigDecimal) PropertyUtils.getProperty(bean, srcClrAmtFieldName);
            if (srcClrAmt == null) return;
            BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(bean, clrCurrOpenAmtFieldName);
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(bean, currRateFieldName);
            // For example, 100 open at rate 7.8 gives 780 before rounding; with srcClrAmt 770 the
            // gain or loss written below is 10 if rounding keeps 780. A missing amount or rate
            // leaves gainlossAmt as it was.
            BigDecimal clrOpenAmt = (clrCurrOpenAmt == null || currRate == null) ? null : Calculator.getHomeRoundedValue(applicationHome.getOrgId(), clrCurrOpenAmt.multiply(currRate));
            if (clrOpenAmt == null) return;
            // describe lists the bean's readable properties, so beans without gainlossAmt skip the
            // write instead of failing on it.
            Map targetMap = PropertyUtils.describe(bean);
            if (targetMap.containsKey(gainlossAmtFieldName) && srcClrAmt != null && clrOpenAmt != null) {
                BigDecimal gainlossAmt = clrOpenAmt.subtract(srcClrAmt);
                PropertyUtils.setProperty(bean, gainlossAmtFieldName, gainlossAmt);
            }
        } catch (Exception e) {
            // Any failure, such as a missing property or a value of another type, is logged and
            // not rethrown.
            LOG.error("error in action", e);
        }
    }   
    
    public void cleanup() {        
    }
}
