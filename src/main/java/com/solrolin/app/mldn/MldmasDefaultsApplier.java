/*
 * Fills a new Mldmas header from the home organisation, location and user held by the
 * ApplicationHomeVariable given to the constructor, then adds today's date and status 'A'.
 * initialize and cleanup do nothing, so each applyDefaults call stands alone.
 */
package com.solrolin.app.mldn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Mldmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MldmasDefaultsApplier implements DefaultsApplier {

    /**
     * The same Character instance serves as the status of every header this applier fills.
     */
    private final Character characterA = new Character('A');

    private final ApplicationHomeVariable applicationHomeVariable;

    public MldmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Anything other than an Mldmas passed as the applicant makes this cast throw
        // ClassCastException.
        final Mldmas mldmas = (Mldmas) applicant;

        mldmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mldmas.setLocId(applicationHomeVariable.getHomeLocId());
        mldmas.setUserId(applicationHomeVariable.getHomeUserId());
        mldmas.setDocDate(BusinessUtility.today());
        mldmas.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
