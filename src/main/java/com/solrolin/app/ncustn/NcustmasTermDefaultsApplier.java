/*
 * Supplies default values for an NcustmasTerm. The base DatabaseDefaultsApplier applies its
 * defaults first, and then eftDate is overwritten with BusinessUtility.today(), taken at the
 * moment of each call.
 */
package com.solrolin.app.ncustn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.NcustmasTerm;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class NcustmasTermDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public NcustmasTermDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base step runs first, so the date set below replaces any eftDate it filled.
        super.applyDefaults(applicant, valueContexts);
        // Any other applicant type throws ClassCastException here, after the base defaults have
        // already been applied to it.
        NcustmasTerm ncustmasTerm = (NcustmasTerm) applicant;
        ncustmasTerm.setEftDate(BusinessUtility.today());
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
