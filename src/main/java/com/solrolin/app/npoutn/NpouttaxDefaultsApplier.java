/*
 * Sets the defaults of a new Npouttax row from its Npoutmas master. The row takes the master's
 * currency, rate and currAmt, the master's doc date as its ref date, and a '+' tax sign.
 * initialize locates the master's value context, and cleanup drops it, so these values are copied
 * only between those calls.
 */
package com.solrolin.app.npoutn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Npoutmas;
import com.bririren.pst.entity.Npouttax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.util.Date;

public class NpouttaxDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        Npouttax npouttax = (Npouttax) applicant;

        
        // Without a master context only the superclass defaults apply, and currency, rate, amount,
        // date and sign stay unset.
        if (npoutmasValueContext!= null) {
            applicationHomeVariable.getHomeOrgId();
            BigDecimal currRate = (BigDecimal) npoutmasValueContext.getContextValue(PROPERTY_CURR_RATE);
            BigDecimal currAmt = (BigDecimal) npoutmasValueContext.getContextValue(PROPERTY_CURR_AMT);
        
            // The casts assume the master holds a String currency, a BigDecimal rate and a Date
            // doc date. Any other type throws ClassCastException.
            npouttax.setCurrId((String) npoutmasValueContext.getContextValue(PROPERTY_CURR_ID));
            npouttax.setCurrRate((BigDecimal) npoutmasValueContext.getContextValue(PROPERTY_CURR_RATE));
            npouttax.setRefDate((Date) npoutmasValueContext.getContextValue(PROPERTY_DOC_DATE));
            
            npouttax.setTaxSign(taxSign);
            // The tax row starts with the master's whole currAmt.
            npouttax.setCurrAmt(currAmt);
        }
    }
    
	@Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // The lookup uses the Npoutmas class name and stores null when no matching context is
        // passed.
        npoutmasValueContext = ValueContextUtility.findValueContext(valueContexts, Npoutmas.class.getName());
    }

	@Override
    public void cleanup() {
        super.cleanup();
        npoutmasValueContext = null;
    }

    private final Character taxSign = new Character('+');    
    private ValueContext npoutmasValueContext;
    /**
     * These are Npoutmas property names read from the master context.
     */
    private String PROPERTY_CURR_ID   = "currId";
    private String PROPERTY_CURR_RATE = "currRate"; 
    private String PROPERTY_CURR_AMT = "currAmt";
    private String PROPERTY_DOC_DATE = "docDate";
    
    public NpouttaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
