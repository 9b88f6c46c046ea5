/*
 * Fills a new Fyear from the database defaults and from the home organisation of the injected
 * ApplicationHomeVariable.
 */
package com.solrolin.app.fyear;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Fyear;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * A new fiscal year belongs to the home organisation (the field is read-only on the form).
 */
public class FyearDefaultsApplier extends DatabaseDefaultsApplier {

    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        // The database defaults run first, so the home organisation set next replaces any orgId
        // they gave.
        super.applyDefaults(applicant, valueContexts);
        final Fyear fyear = (Fyear) applicant;
        fyear.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public FyearDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    private final ApplicationHomeVariable applicationHomeVariable;
}
