/*
 * Sets defaults on new Nrintax rows. After the inherited database defaults, it copies currId,
 * currRate, currAmt and docDate (as refDate) from the header context onto the row and sets taxSign
 * to '+'. initialize must run first to find the header context by the Nrinmas class name. cleanup
 * drops the context, and without it only the inherited defaults apply.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Nrinmas;
import com.bririren.pst.entity.Nrintax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Copies currency, rate, document date and currency amount from the owning Nrinmas header onto a
 * new tax row and marks it '+'.
 */
public class NrintaxDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The inherited defaults run first, so the header values set below override anything the
        // superclass gave these fields.
        super.applyDefaults(applicant, valueContexts);
        Nrintax nrintax = (Nrintax) applicant;

        
        if (nrinmasValueContext!= null) {
            applicationHomeVariable.getHomeOrgId();
            BigDecimal currRate = (BigDecimal) nrinmasValueContext.getContextValue(PROPERTY_CURR_RATE);
            BigDecimal currAmt = (BigDecimal) nrinmasValueContext.getContextValue(PROPERTY_CURR_AMT);
        
            nrintax.setCurrId((String) nrinmasValueContext.getContextValue(PROPERTY_CURR_ID));
            nrintax.setCurrRate((BigDecimal) nrinmasValueContext.getContextValue(PROPERTY_CURR_RATE));
            // The row's reference date takes the header's document date, the same value the
            // oinvRecKey automator uses when refDate is empty.
            nrintax.setRefDate((Date) nrinmasValueContext.getContextValue(PROPERTY_DOC_DATE));
            
            nrintax.setTaxSign(taxSign);
            // The header's currency amount is copied as a whole onto the tax row; a null header
            // amount gives a null row amount.
            nrintax.setCurrAmt(currAmt);
        }
    }
    
	@Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Requires the header block's context to be registered under the Nrinmas class name.
        nrinmasValueContext = ValueContextUtility.findValueContext(valueContexts, Nrinmas.class.getName());
    }

	@Override
    public void cleanup() {
        super.cleanup();
        nrinmasValueContext = null;
    }

    /**
     * Sign given to every tax row that this applier fills from a header.
     */
    private final Character taxSign = new Character('+');    
    private ValueContext nrinmasValueContext;
    private String PROPERTY_CURR_ID   = "currId";
    private String PROPERTY_CURR_RATE = "currRate"; 
    private String PROPERTY_CURR_AMT = "currAmt";
    private String PROPERTY_DOC_DATE = "docDate";
    
    public NrintaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
