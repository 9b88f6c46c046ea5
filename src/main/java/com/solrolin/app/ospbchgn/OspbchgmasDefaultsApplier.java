/*
 * Sets the starting values of a new Ospbchgmas from the login context held in the
 * ApplicationHomeVariable passed at construction. applyDefaults does all the work; initialize and
 * cleanup are empty because the applier keeps no per-run state.
 */
package com.solrolin.app.ospbchgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Ospbchgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new outsourcing price book change: the login organisation, location, user and
 * employee, status A, today's date, the home currency and no location limit.
 */
public class OspbchgmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public OspbchgmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be an Ospbchgmas, or the cast throws. Each listed field is overwritten
     * regardless of its previous value.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Ospbchgmas ospbchgmas = (Ospbchgmas) applicant;
        ospbchgmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        ospbchgmas.setLocId(applicationHomeVariable.getHomeLocId());
        ospbchgmas.setStatusFlg(characterA);
        ospbchgmas.setUserId(applicationHomeVariable.getHomeUserId());
        ospbchgmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        // The date is taken when defaults are applied, through BusinessUtility.today().
        ospbchgmas.setDocDate(BusinessUtility.today());
        // Looks up the home currency of the login organisation on every call.
        ospbchgmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // locLimit starts as 'N' through the shared characterN instance.
        ospbchgmas.setLocLimit(characterN);
    }

    public void cleanup() {
    }
}
