/*
 * Supplies defaults for new EpbmasOut rows by delegating to the database defaults applier; it sets
 * no EpbmasOut field itself, and initialize and cleanup only pass through to the superclass.
 */
package com.solrolin.app.epbout;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpbmasOut;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class EpbmasOutDefaultsApplier extends DatabaseDefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        EpbmasOut epbmasOut;

        super.applyDefaults(applicant, valueContexts);
        epbmasOut = (EpbmasOut) applicant;
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    public void cleanup() {
        super.cleanup();
    }

    /**
     * Keeps the ApplicationHomeVariable that EPBOUT builds for this applier.
     */
    public EpbmasOutDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        super();
        this.applicationHomeVariable = applicationHomeVariable;
    }

    
}
