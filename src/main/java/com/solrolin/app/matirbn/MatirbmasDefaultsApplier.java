/*
 * Fills a newly created Matirbmas header with starting values: org, location, user, employee and
 * department ids from the home variables given at construction, a store looked up for the home
 * location, the current business date and status flag 'A'. applyDefaults does all the work.
 * initialize and cleanup are empty, so the instance keeps no state beyond its two final fields.
 */
package com.solrolin.app.matirbn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Matirbmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MatirbmasDefaultsApplier implements DefaultsApplier {

    /**
     * One flag instance, shared by every header this applier fills and written to statusFlg.
     */
    private final Character characterA = new Character('A');

    /**
     * Read on each applyDefaults call rather than copied at construction.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    public MatirbmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    /**
     * applicant must be a Matirbmas or the cast throws ClassCastException; valueContexts is not
     * read. Values already on the bean are overwritten.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Matirbmas matirbmas = (Matirbmas) applicant;

        matirbmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        matirbmas.setLocId(applicationHomeVariable.getHomeLocId());
        matirbmas.setUserId(applicationHomeVariable.getHomeUserId());
        matirbmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        matirbmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The store is looked up from the same home location written to locId above, on every
        // call.
        matirbmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        matirbmas.setDocDate(BusinessUtility.today());
        matirbmas.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
