/*
 * Runs the database defaults for a new MallcamGrp, then sets orgId from the home variable given at
 * construction, so the home organisation always replaces any default orgId.
 */
package com.solrolin.app.mallcamstk;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.MallcamGrp;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Gives a new campaign group the home organisation, over the database defaults.
 */
public class MallcamGrpDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public MallcamGrpDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        // Any applicant other than a MallcamGrp throws ClassCastException at this cast.
        MallcamGrp mallcamGrp = (MallcamGrp) applicant;
        mallcamGrp.setOrgId(applicationHomeVariable.getHomeOrgId());
    }
}
