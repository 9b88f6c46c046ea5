/*
 * Gives a newly created Matimas header its starting values: home organisation, location, user,
 * employee and department from the ApplicationHomeVariable supplied at construction, the home
 * location's default store, today's date and status flag 'A'.
 */
package com.solrolin.app.matin;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Matimas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MatimasDefaultsApplier implements DefaultsApplier {

    /**
     * Shared status flag instance reused for each header.
     */
    private final Character characterA = new Character('A');

    private final ApplicationHomeVariable applicationHomeVariable;

    public MatimasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    /**
     * Casts without a check, so a non-Matimas applicant throws ClassCastException; valueContexts
     * is ignored.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Matimas matimas = (Matimas) applicant;

        matimas.setOrgId(applicationHomeVariable.getHomeOrgId());
        matimas.setLocId(applicationHomeVariable.getHomeLocId());
        matimas.setUserId(applicationHomeVariable.getHomeUserId());
        matimas.setEmpId(applicationHomeVariable.getHomeEmpId());
        matimas.setDeptId(applicationHomeVariable.getHomeDeptId());
        matimas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        matimas.setDocDate(BusinessUtility.today());
        matimas.setStatusFlg(characterA);
    }

    /**
     * No per-session state exists, so initialize and cleanup do nothing.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
