/*
 * Sets the starting values of a new Ospbmas from the login context in the ApplicationHomeVariable
 * given to the constructor. Only applyDefaults does work; initialize and cleanup are empty, as
 * nothing is held between calls.
 */
package com.solrolin.app.ospbn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Ospbmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new outsourcing price book: the login organisation, location, user and employee,
 * status A, today's date, the home currency and no location limit.
 */
public class OspbmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public OspbmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be an Ospbmas, or the cast throws ClassCastException. The listed fields
     * are overwritten whatever they held.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Ospbmas ospbmas = (Ospbmas) applicant;
        ospbmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        ospbmas.setLocId(applicationHomeVariable.getHomeLocId());
        ospbmas.setStatusFlg(characterA);
        ospbmas.setUserId(applicationHomeVariable.getHomeUserId());
        ospbmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        // BusinessUtility.today() is read when defaults are applied, not when the applier is
        // built.
        ospbmas.setDocDate(BusinessUtility.today());
        // A lookup runs on each call to find the login organisation's home currency.
        ospbmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // locLimit starts as 'N' through the shared characterN instance.
        ospbmas.setLocLimit(characterN);
    }

    public void cleanup() {
    }
}
