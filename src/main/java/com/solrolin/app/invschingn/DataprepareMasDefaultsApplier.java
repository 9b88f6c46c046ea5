package com.solrolin.app.invschingn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.DataprepareMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location,
 * user and application, dated today.
 */
public class DataprepareMasDefaultsApplier implements DefaultsApplier {

    /**
     * One Character instance is shared by every header this applier fills.
     */
    private final Character characterA = new Character('A');

    private final ApplicationHomeVariable applicationHomeVariable;

    public DataprepareMasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    /**
     * The applicant must be a DataprepareMas, or the cast throws ClassCastException. valueContexts
     * is not read.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final DataprepareMas dataprepareMas = (DataprepareMas) applicant;

        dataprepareMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        dataprepareMas.setLocId(applicationHomeVariable.getHomeLocId());
        dataprepareMas.setUserId(applicationHomeVariable.getHomeUserId());
        // The schedules of this application are told apart from other data preparations by it.
        dataprepareMas.setAppCode(applicationHomeVariable.getHomeAppCode());
        dataprepareMas.setDocDate(BusinessUtility.today());
        // New headers start with status 'A'.
        dataprepareMas.setStatusFlg(characterA);
    }

    /**
     * Nothing to prepare or release: every value comes from the ApplicationHomeVariable given at
     * construction or from today's date.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
