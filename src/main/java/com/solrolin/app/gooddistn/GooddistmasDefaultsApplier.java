/*
 * Supplies the default values for a new Gooddistmas document. applyDefaults copies the home
 * organisation, location, user and employee from the ApplicationHomeVariable given at construction
 * and sets docDate to today. initialize and cleanup do nothing, so the applier keeps no state
 * between calls.
 */
package com.solrolin.app.gooddistn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Gooddistmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new Gooddistmas from the home organisation, location and user, with today as its date.
 */
public class GooddistmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public GooddistmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Gooddistmas; any other type throws ClassCastException here.
        Gooddistmas gooddistmas = (Gooddistmas) applicant;
        gooddistmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        gooddistmas.setLocId(applicationHomeVariable.getHomeLocId());
        gooddistmas.setUserId(applicationHomeVariable.getHomeUserId());
        gooddistmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        gooddistmas.setDocDate(BusinessUtility.today());
        // A new document starts in status 'A'.
        gooddistmas.setStatusFlg(new Character('A'));
    }

    /**
     * There is nothing to prepare or release, and valueContexts is not read here or in
     * applyDefaults.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
