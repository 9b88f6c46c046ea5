/*
 * Copies five home ids from the ApplicationHomeVariable given at construction onto the bean passed
 * to applyDefaults, then sets the status and date. It keeps no per-session state, so initialize
 * and cleanup do nothing.
 */
package com.solrolin.app.lettern;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Lettermas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new Lettermas from the home organisation, location, user, employee and department, with
 * status 'A' and today's date.
 */
public class LettermasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One Character instance is shared by every bean this applier fills.
     */
    private final Character characterA = new Character('A');

    public LettermasDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Lettermas; any other type throws ClassCastException at this
        // cast.
        Lettermas lettermas = (Lettermas) applicant;
        lettermas.setOrgId(applicationHomeVariable.getHomeOrgId());
        lettermas.setLocId(applicationHomeVariable.getHomeLocId());
        lettermas.setUserId(applicationHomeVariable.getHomeUserId());
        lettermas.setEmpId(applicationHomeVariable.getHomeEmpId());
        lettermas.setDeptId(applicationHomeVariable.getHomeDeptId());
        lettermas.setStatusFlg(characterA);
        // The date comes from BusinessUtility at each call, so each new letter gets the day on
        // which it was created.
        lettermas.setDocDate(BusinessUtility.today());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
