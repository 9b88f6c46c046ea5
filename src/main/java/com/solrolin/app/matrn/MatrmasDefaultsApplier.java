/*
 * Fills a newly created Matrmas header with the org, location, user, employee and department ids
 * of the home variables given at construction. It also sets a default store for the home location,
 * the business date and status flag 'A'. applyDefaults does the work; initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.matrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Matrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MatrmasDefaultsApplier implements DefaultsApplier {

    /**
     * Shared flag instance written to statusFlg on each header.
     */
    private final Character characterA = new Character('A');

    /**
     * Its getters are called each time applyDefaults runs.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    public MatrmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    /**
     * The cast fails with ClassCastException for anything but a Matrmas; valueContexts is not
     * read. Existing values are overwritten.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Matrmas matrmas = (Matrmas) applicant;

        matrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        matrmas.setLocId(applicationHomeVariable.getHomeLocId());
        matrmas.setUserId(applicationHomeVariable.getHomeUserId());
        matrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        matrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The store lookup uses the home location also set as locId.
        matrmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        matrmas.setDocDate(BusinessUtility.today());
        matrmas.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
