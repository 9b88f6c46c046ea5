/*
 * Fills the defaults for a new Lcfmas row and pins its orgId to the home organisation.
 */
package com.solrolin.app.lcfmas;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Lcfmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class LcfmasDefaultsApplier extends DatabaseDefaultsApplier {

    public LcfmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first, so the home orgId set below overrides any orgId they
        // assign; the applicant must be an Lcfmas or the cast fails.
        super.applyDefaults(applicant, valueContexts);
        Lcfmas lcfmas = (Lcfmas)applicant;
        lcfmas.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    private final ApplicationHomeVariable applicationHomeVariable;
}
