/*
 * Gives each enquiry row a value for the calcPpAmt total. Rows whose srcCode is POSN give their
 * ppAmt, and other rows give zero. A calculator built with any other total type gives null for
 * every row, and any failure is logged and also gives null.
 */
package com.solrolin.app.enqppcard;

import com.bririren.framework.SimpleCalculator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * If (CalTotalType = "calcPpAmt") and
 *   (SrcCode = "POSN") Then MonetaryValue (PpAmt) Else 0
 * End If
 */
class CustomCalculator extends SimpleCalculator {
    
    private static final Log LOG = LogFactory.getLog(CustomCalculator.class);
    
    private static final String PROPERTY_CONSUME_AMT = "calcPpAmt";
    
    private static final String PROPERTY_SRC_CODE = "srcCode";
    
    private static final String PROPERTY_PP_AMT = "ppAmt";
    
    private static final String STRING_POSN = "POSN";

    /**
     * Only the value "calcPpAmt" turns the calculator on; it is checked against
     * PROPERTY_CONSUME_AMT on every row.
     */
    private final String calTotalType;

    public CustomCalculator(String boundFieldName, String suggestedDisplayName, String calTotalType) {
	super(boundFieldName, 0, suggestedDisplayName);
	this.calTotalType = calTotalType;
    }

    @Override
    protected Number calculateLine(Object bean) {
	String srcCode;
	try {	    
	    // srcCode is read before the total-type check, so a bean without it ends in the catch
	    // block even when the type check would have returned null.
	    srcCode = (String) PropertyUtils.getProperty(bean, PROPERTY_SRC_CODE);
	    if (!PROPERTY_CONSUME_AMT.equals(calTotalType)) {
		return null;		
	    } else if (srcCode.equals(STRING_POSN)) {
		// A ppAmt that is not a Number throws ClassCastException, which is logged and gives null.
		return (Number) PropertyUtils.getProperty(bean, PROPERTY_PP_AMT);
	    } else {
		return BigDecimal.ZERO;
	    }
	} catch (Exception ex) {
	    // A null srcCode fails on equals and also arrives here.
	    LOG.error("error calculating line", ex);
	    return null;
	}
    }    

    @Override
    public void cleanup() {        
        super.cleanup();
    }   
}
