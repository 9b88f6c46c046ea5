/*
 * Gives a new Mlbillmas header its starting values. applyDefaults copies the home organisation,
 * location and user ids from the ApplicationHomeVariable passed to the constructor, then sets
 * today's date and status 'A'. initialize and cleanup do nothing, so the applier holds no state
 * between calls.
 */
package com.solrolin.app.mlbilln;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Mlbillmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MlbillmasDefaultsApplier implements DefaultsApplier {

    /**
     * One Character instance is built per applier and reused as the status of every header it
     * fills.
     */
    private final Character characterA = new Character('A');

    private final ApplicationHomeVariable applicationHomeVariable;

    public MlbillmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The framework must pass an Mlbillmas here, or the cast throws ClassCastException.
        final Mlbillmas mlbillmas = (Mlbillmas) applicant;

        mlbillmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mlbillmas.setLocId(applicationHomeVariable.getHomeLocId());
        mlbillmas.setUserId(applicationHomeVariable.getHomeUserId());
        mlbillmas.setDocDate(BusinessUtility.today());
        mlbillmas.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
