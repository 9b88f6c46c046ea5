/*
 * Fills defaults into each new Mldline: after the parent applier runs, the ship amount is set to
 * zero; the ApplicationHomeVariable it receives is stored but not read here.
 */
package com.solrolin.app.mldn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mldline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class MldlineDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public MldlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first so the zero ship amount set below replaces any value the parent set for that
        // field.
        super.applyDefaults(applicant, valueContexts);
        Mldline mldline = (Mldline) applicant;
        
        // Description: Set default value
        BigDecimal shipAmt = bigDecimalZERO;
        mldline.setShipAmt(shipAmt);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

}
