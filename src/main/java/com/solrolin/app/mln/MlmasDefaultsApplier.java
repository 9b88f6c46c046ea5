/*
 * Fills a newly created Mlmas header with defaults: the organisation, location and user come from
 * the ApplicationHomeVariable given at construction, the document date from
 * BusinessUtility.today() and the status flag from a fixed 'A'.
 */
package com.solrolin.app.mln;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Mlmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MlmasDefaultsApplier implements DefaultsApplier {

    /**
     * One Character instance is shared by every header this applier fills.
     */
    private final Character characterA = new Character('A');

    private final ApplicationHomeVariable applicationHomeVariable;

    public MlmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    /**
     * The five fields are overwritten whatever they already hold, and the applicant must be an
     * Mlmas or the cast throws ClassCastException.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Mlmas mlmas = (Mlmas) applicant;

        mlmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mlmas.setLocId(applicationHomeVariable.getHomeLocId());
        mlmas.setUserId(applicationHomeVariable.getHomeUserId());
        mlmas.setDocDate(BusinessUtility.today());
        mlmas.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
