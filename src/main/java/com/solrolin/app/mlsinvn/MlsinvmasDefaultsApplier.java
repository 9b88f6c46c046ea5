/*
 * Fills a newly created Mlsinvmas header with defaults: organisation, location and user from the
 * ApplicationHomeVariable passed to the constructor, the document date from
 * BusinessUtility.today() and the status flag from a fixed 'A'.
 */
package com.solrolin.app.mlsinvn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Mlsinvmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MlsinvmasDefaultsApplier implements DefaultsApplier {

    /**
     * A single Character instance is reused for the status of every header.
     */
    private final Character characterA = new Character('A');

    private final ApplicationHomeVariable applicationHomeVariable;

    public MlsinvmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    /**
     * All five fields are set unconditionally, replacing any earlier values, and an applicant that
     * is not an Mlsinvmas makes the cast throw ClassCastException.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Mlsinvmas mlsinvmas = (Mlsinvmas) applicant;

        mlsinvmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mlsinvmas.setLocId(applicationHomeVariable.getHomeLocId());
        mlsinvmas.setUserId(applicationHomeVariable.getHomeUserId());
        mlsinvmas.setDocDate(BusinessUtility.today());
        mlsinvmas.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
