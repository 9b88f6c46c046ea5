/*
 * Fills a newly created Miscmas header with org, location, user, employee and department ids from
 * the home variables passed at construction, plus the business date and status flag 'A'. No store
 * is set. Only applyDefaults acts; initialize and cleanup are empty.
 */
package com.solrolin.app.miscn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Miscmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MiscmasDefaultsApplier implements DefaultsApplier {

    /**
     * One flag instance reused for statusFlg.
     */
    private final Character characterA = new Character('A');

    private final ApplicationHomeVariable applicationHomeVariable;

    public MiscmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    /**
     * Any bean other than a Miscmas fails the cast with ClassCastException; valueContexts is
     * ignored. Existing values are overwritten.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Miscmas miscmas = (Miscmas) applicant;

        miscmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        miscmas.setLocId(applicationHomeVariable.getHomeLocId());
        miscmas.setUserId(applicationHomeVariable.getHomeUserId());
        miscmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        miscmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        miscmas.setDocDate(BusinessUtility.today());
        miscmas.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
