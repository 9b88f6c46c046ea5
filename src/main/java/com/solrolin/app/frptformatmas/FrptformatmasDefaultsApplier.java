/*
 * Sets the organisation of a new report format from the home organisation held by the injected
 * ApplicationHomeVariable. The framework's initialize and cleanup hooks do nothing here.
 */
package com.solrolin.app.frptformatmas;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Frptformatmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * A new format belongs to the home organisation (the field is read-only on the form).
 */
public class FrptformatmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public FrptformatmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The framework passes the new row as Object, so anything other than a Frptformatmas fails
        // this cast with ClassCastException.
        final Frptformatmas frptformatmas = (Frptformatmas) applicant;
        frptformatmas.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
