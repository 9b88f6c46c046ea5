package com.solrolin.app.dnn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Domas;
import com.bririren.pst.entity.Dotax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Copies currency, rate, document date and currency amount from the owning Domas header onto a
 * new tax row.
 */
public class DotaxDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    
    /**
     * Superclass defaults are applied first, so the header values set below override any the
     * superclass gave for the same fields. The applicant must be a Dotax, or the cast throws
     * ClassCastException.
     */
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        Dotax dotax = (Dotax) applicant;

        
        // With no header context nothing beyond the superclass defaults is set, including the tax
        // sign.
        if (domasValueContext!= null) {
            applicationHomeVariable.getHomeOrgId();
            // currRate is read but the setter below reads the context again; both give the same
            // value.
            BigDecimal currRate = (BigDecimal) domasValueContext.getContextValue(PROPERTY_CURR_RATE);
            BigDecimal currAmt = (BigDecimal) domasValueContext.getContextValue(PROPERTY_CURR_AMT);
        
            dotax.setCurrId((String) domasValueContext.getContextValue(PROPERTY_CURR_ID));
            dotax.setCurrRate((BigDecimal) domasValueContext.getContextValue(PROPERTY_CURR_RATE));
            // The header's docDate property becomes the tax row's refDate.
            dotax.setRefDate((Date) domasValueContext.getContextValue(PROPERTY_DOC_DATE));
            
            // The tax row starts with the header's full currency amount, whatever it is when the
            // row is created.
            dotax.setCurrAmt(currAmt);
        }
    }
    
	/**
	 * Must run before applyDefaults. Until it does, and again after cleanup, the header context is
	 * null and only the superclass defaults are set.
	 */
	@Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Requires the header block's context to be registered under the Domas class name.
        domasValueContext = ValueContextUtility.findValueContext(valueContexts, Domas.class.getName());
    }

	@Override
    public void cleanup() {
        super.cleanup();
        domasValueContext = null;
    }

    private ValueContext domasValueContext;
    private String PROPERTY_CURR_ID   = "currId";
    private String PROPERTY_CURR_RATE = "currRate"; 
    private String PROPERTY_CURR_AMT = "currAmt";
    private String PROPERTY_DOC_DATE = "docDate";
    
    public DotaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
