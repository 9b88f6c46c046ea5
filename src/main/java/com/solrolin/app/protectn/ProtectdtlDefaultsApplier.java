/*
 * Gives each new Protectdtl row its starting values. The base database defaults are applied first,
 * then stkQty and stkValue are set to zero, so both fields that the detail block requires start
 * filled.
 */
package com.solrolin.app.protectn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Protectdtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class ProtectdtlDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        Protectdtl protectdtl = (Protectdtl) applicant;
        
        final BigDecimal adjValue = bigDecimalZERO;
        final BigDecimal trnAdjValue = bigDecimalZERO;
        
        
        protectdtl.setStkQty(adjValue);
        protectdtl.setStkValue(trnAdjValue);
    

    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);

    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    /**
     * A single zero is used for both fields; BigDecimal is immutable, so every row can hold the
     * same instance.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    
    public ProtectdtlDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    


    

}
