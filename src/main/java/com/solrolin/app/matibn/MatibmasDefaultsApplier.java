/*
 * Gives a newly created Matibmas header its starting values: organisation, location, user,
 * employee and department from the ApplicationHomeVariable passed at construction, plus the
 * default store of the home location, today's date and status 'A'.
 */
package com.solrolin.app.matibn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Matibmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MatibmasDefaultsApplier implements DefaultsApplier {

    /**
     * One Character instance is shared as the status flag for every header this applier fills.
     */
    private final Character characterA = new Character('A');

    private final ApplicationHomeVariable applicationHomeVariable;

    public MatibmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    /**
     * Casts the applicant without a check, so anything other than a Matibmas throws
     * ClassCastException; valueContexts is never read.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Matibmas matibmas = (Matibmas) applicant;

        matibmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        matibmas.setLocId(applicationHomeVariable.getHomeLocId());
        matibmas.setUserId(applicationHomeVariable.getHomeUserId());
        matibmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        matibmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        matibmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        matibmas.setDocDate(BusinessUtility.today());
        matibmas.setStatusFlg(characterA);
    }

    /**
     * Nothing is prepared or released per session, so initialize and cleanup are empty.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
