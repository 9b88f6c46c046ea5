/*
 * Fills a newly created Matrrmas header: org, location, user, employee and department ids are
 * taken from the home variables passed to the constructor. A store is looked up for the home
 * location, and the business date and status flag 'A' are added. Only applyDefaults acts;
 * initialize and cleanup are empty.
 */
package com.solrolin.app.matrrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Matrrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MatrrmasDefaultsApplier implements DefaultsApplier {

    /**
     * One flag instance reused for statusFlg on every header.
     */
    private final Character characterA = new Character('A');

    /**
     * Queried on each applyDefaults call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    public MatrrmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    /**
     * applicant must be a Matrrmas or the cast throws ClassCastException; valueContexts is
     * ignored. Fields already set are overwritten.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Matrrmas matrrmas = (Matrrmas) applicant;

        matrrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        matrrmas.setLocId(applicationHomeVariable.getHomeLocId());
        matrrmas.setUserId(applicationHomeVariable.getHomeUserId());
        matrrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        matrrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The store lookup is keyed by the same home location stored in locId above.
        matrrmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        matrrmas.setDocDate(BusinessUtility.today());
        matrrmas.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
