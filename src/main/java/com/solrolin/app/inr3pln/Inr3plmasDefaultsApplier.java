/*
 * Fills a new Inr3plmas with today's date, status 'A', and the home organisation, location, user,
 * employee and department. These come from the ApplicationHomeVariable passed to the constructor.
 * It matches the In3plmas applier field for field and, unlike the Iafmas applier, sets no fiscal
 * year, period or app code.
 */
package com.solrolin.app.inr3pln;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Inr3plmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new Inr3plmas from the home organisation, location and user, with today as its date.
 */
public class Inr3plmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public Inr3plmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // A non-Inr3plmas applicant fails with ClassCastException before any field is written.
        Inr3plmas inr3plmas = (Inr3plmas) applicant;
        inr3plmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        inr3plmas.setLocId(applicationHomeVariable.getHomeLocId());
        inr3plmas.setUserId(applicationHomeVariable.getHomeUserId());
        inr3plmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        inr3plmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        inr3plmas.setDocDate(BusinessUtility.today());
        // A new document starts in status 'A'.
        inr3plmas.setStatusFlg(new Character('A'));
    }

    /**
     * Has no per-use state, since everything comes from the variable fixed at construction, so
     * initialize and cleanup do nothing.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
