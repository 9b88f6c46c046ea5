/*
 * Sets the header defaults when the framework creates a new Worptmas. The home values come from
 * the ApplicationHomeVariable given to the constructor, and initialize and cleanup do nothing.
 */
package com.solrolin.app.worptn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Worptmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new Worptmas header from the home org, location, user, employee and department, dated
 * today, with status 'A'.
 */
public class WorptmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException if the applicant is not a Worptmas.
        final Worptmas worptmas = (Worptmas) applicant;
        worptmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        worptmas.setLocId(applicationHomeVariable.getHomeLocId());
        worptmas.setUserId(applicationHomeVariable.getHomeUserId());
        worptmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        worptmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        worptmas.setStatusFlg(new Character('A'));
        // The date comes from BusinessUtility.today(), unlike the raw System.currentTimeMillis
        // dates used for work order headers.
        worptmas.setDocDate(BusinessUtility.today());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    /**
     * The variable is kept by reference, so each applyDefaults call reads its current home values.
     */
    public WorptmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
