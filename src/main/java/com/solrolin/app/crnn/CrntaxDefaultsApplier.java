/*
 * initialize must run before applyDefaults. It finds the header's value context, which
 * applyDefaults reads after the superclass has applied its database defaults, and cleanup clears
 * it again. When no header context is found, the tax row keeps only the superclass defaults.
 */
package com.solrolin.app.crnn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Crnmas;
import com.bririren.pst.entity.Crntax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Copies currency, rate, document date and currency amount from the owning Crnmas header onto a
 * new tax row and marks it '+'.
 */
public class CrntaxDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass defaults are applied first, so the header values copied below overwrite
        // any it set on the same fields.
        super.applyDefaults(applicant, valueContexts);
        Crntax crntax = (Crntax) applicant;

        
        if (crnmasValueContext!= null) {
            applicationHomeVariable.getHomeOrgId();
            BigDecimal currRate = (BigDecimal) crnmasValueContext.getContextValue(PROPERTY_CURR_RATE);
            BigDecimal currAmt = (BigDecimal) crnmasValueContext.getContextValue(PROPERTY_CURR_AMT);
        
            crntax.setCurrId((String) crnmasValueContext.getContextValue(PROPERTY_CURR_ID));
            crntax.setCurrRate((BigDecimal) crnmasValueContext.getContextValue(PROPERTY_CURR_RATE));
            crntax.setRefDate((Date) crnmasValueContext.getContextValue(PROPERTY_DOC_DATE));
            
            crntax.setTaxSign(taxSign);
            // The header's currency amount is taken as read from its context, with no conversion
            // or rounding.
            crntax.setCurrAmt(currAmt);
        }
    }
    
	@Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Requires the header block's context to be registered under the Crnmas class name.
        crnmasValueContext = ValueContextUtility.findValueContext(valueContexts, Crnmas.class.getName());
    }

	@Override
    public void cleanup() {
        super.cleanup();
        // After cleanup, applyDefaults copies nothing from a header until initialize runs again.
        crnmasValueContext = null;
    }

    private final String taxSign = "+";    
    private ValueContext crnmasValueContext;
    /**
     * These are the keys read from the header's value context. They must match the names the
     * Crnmas context exposes.
     */
    private String PROPERTY_CURR_ID   = "currId";
    private String PROPERTY_CURR_RATE = "currRate"; 
    private String PROPERTY_CURR_AMT = "currAmt";
    private String PROPERTY_DOC_DATE = "docDate";
    
    public CrntaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
