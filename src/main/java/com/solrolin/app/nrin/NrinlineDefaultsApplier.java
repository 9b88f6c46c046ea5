/*
 * Fills default values into each new Nrinline record: an exchange rate of one and the home
 * organisation's currency.
 */
package com.solrolin.app.nrin;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Nrinline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class NrinlineDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    
    /**
     * The home variable is kept and read on every applyDefaults call.
     */
    public NrinlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if the block hands over anything other than an
        // Nrinline.
        Nrinline nrinline = (Nrinline) applicant;
        nrinline.setCurrRate(BigDecimal.ONE);
        
        // The currency is looked up again on each call using the home organisation id.
        nrinline.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
    }
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }
    @Override
    public void cleanup() {
    }
    
}
