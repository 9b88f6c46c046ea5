package com.solrolin.app.invinn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invinmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new Invinmas from the home organisation, location and user, with today as its date, the home currency and the default store.
 */
public class InvinmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public InvinmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * The applicant must be an Invinmas, or the cast throws. The value contexts are not used.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invinmas invinmas = (Invinmas) applicant;
        invinmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invinmas.setLocId(applicationHomeVariable.getHomeLocId());
        invinmas.setUserId(applicationHomeVariable.getHomeUserId());
        invinmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invinmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        invinmas.setDocDate(BusinessUtility.today());
        // A new document starts in status 'A'.
        invinmas.setStatusFlg(new Character('A'));
        // A new document starts as not printed.
        invinmas.setPrintFlg(new Character('N'));
        // The organisation's home currency at its rate, and the location's default store.
        String homeCurrId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        invinmas.setCurrId(homeCurrId);
        // If the org has no home currency, the rate is left null and no rate lookup is made.
        invinmas.setCurrRate(homeCurrId == null ? null : EpbCommonQueryUtility.getCurrRate(applicationHomeVariable.getHomeOrgId(), homeCurrId));
        invinmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    /**
     * Nothing needs preparing before defaults are applied.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Nothing is held, so there is nothing to release.
     */
    public void cleanup() {
    }
}
