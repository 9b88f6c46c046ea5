package com.solrolin.app.vou;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Voutax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The defaults applier of Voutax block.
 * 
 */
public class VoutaxDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    /**
     * The home org taken from this variable picks the currency used for new tax rows.
     */
    public VoutaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
   
    @Override
    /**
     * @param applicant the created record.
     * @param valueContexts array containing the value contexts.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // New tax rows start as account type G with rate 1 in the home currency.
        final Voutax voutax = (Voutax) applicant;
        
        voutax.setAccType(characterG);
        // Every row from this applier gets the same refDate, the moment the applier was built, not
        // the time the row is added.
        voutax.setRefDate(refDate);
        voutax.setCurrRate(BigDecimal.ONE);
        voutax.setCurrId(EpbCommonQueryUtility.getHomeCurrId(this.applicationHomeVariable.getHomeOrgId()));
        
    }
   
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }
   
    @Override
    public void cleanup() {
    }
    /** The character, G */
    private final Character characterG = 'G';
    /** The reference date, taken when this applier is created. */
    private final Date refDate = new Date();
}
