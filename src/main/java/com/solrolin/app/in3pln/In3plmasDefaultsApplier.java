/*
 * Fills a new In3plmas with today's date, status 'A', and the home organisation, location, user,
 * employee and department. These come from the ApplicationHomeVariable given at construction.
 * Unlike the Iafmas applier, it sets no fiscal year, period or app code.
 */
package com.solrolin.app.in3pln;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.In3plmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new In3plmas from the home organisation, location and user, with today as its date.
 */
public class In3plmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public In3plmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be an In3plmas; anything else fails with ClassCastException before
        // any field is set.
        In3plmas in3plmas = (In3plmas) applicant;
        in3plmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        in3plmas.setLocId(applicationHomeVariable.getHomeLocId());
        in3plmas.setUserId(applicationHomeVariable.getHomeUserId());
        in3plmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        in3plmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        in3plmas.setDocDate(BusinessUtility.today());
        // A new document starts in status 'A'.
        in3plmas.setStatusFlg(new Character('A'));
    }

    /**
     * Needs no setup or teardown, because every value comes from the variable fixed at
     * construction.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
