/*
 * Supplies default values for an NcustmasContact. The base DatabaseDefaultsApplier applies its
 * defaults first, and then the status flag is set to 'A', whatever the applicant held before.
 */
package com.solrolin.app.ncustn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NcustmasContact;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class NcustmasContactDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character defaultStatusFlg = new Character('A');

    public NcustmasContactDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base step runs first, so the flag set below overrides any status value it may have
        // filled.
        super.applyDefaults(applicant, valueContexts);
        // Any other applicant type throws ClassCastException here, after the base defaults have
        // already been applied to it.
        NcustmasContact ncustmasContact = (NcustmasContact) applicant;
        ncustmasContact.setStatusFlg(defaultStatusFlg);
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
