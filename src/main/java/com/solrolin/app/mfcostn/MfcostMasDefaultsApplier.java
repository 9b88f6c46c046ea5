/*
 * Fills a newly created MfcostMas header with the org, location and user ids of the home variables
 * given at construction, plus the business date and status flag 'A'. No store, employee or
 * department is set here. applyDefaults does the work; initialize and cleanup are empty.
 */
package com.solrolin.app.mfcostn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.MfcostMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MfcostMasDefaultsApplier implements DefaultsApplier {

    /**
     * Shared flag instance written to statusFlg on each header.
     */
    private final Character characterA = new Character('A');

    private final ApplicationHomeVariable applicationHomeVariable;

    public MfcostMasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    /**
     * applicant must be a MfcostMas or the cast throws ClassCastException; valueContexts is not
     * read. The five fields set here overwrite any existing values.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final MfcostMas mfcostMas = (MfcostMas) applicant;

        mfcostMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mfcostMas.setLocId(applicationHomeVariable.getHomeLocId());
        mfcostMas.setUserId(applicationHomeVariable.getHomeUserId());
        mfcostMas.setDocDate(BusinessUtility.today());
        mfcostMas.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
