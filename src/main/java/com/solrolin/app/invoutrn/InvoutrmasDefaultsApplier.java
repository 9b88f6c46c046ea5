/*
 * Fills a new Invoutrmas header with starting values when it is created. applyDefaults casts the
 * applicant to Invoutrmas, so any other type throws ClassCastException. initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.invoutrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invoutrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location,
 * user, employee and department, the location's default store and the home currency.
 */
public class InvoutrmasDefaultsApplier implements DefaultsApplier {

    /**
     * Shared flag values: 'A' becomes the status and 'N' the print flag of each new header.
     */
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');

    private final ApplicationHomeVariable applicationHomeVariable;

    public InvoutrmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Invoutrmas invoutrmas = (Invoutrmas) applicant;

        invoutrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invoutrmas.setLocId(applicationHomeVariable.getHomeLocId());
        invoutrmas.setUserId(applicationHomeVariable.getHomeUserId());
        invoutrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invoutrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The default store is looked up from the same home location that is set just above.
        invoutrmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        invoutrmas.setDocDate(BusinessUtility.today());
        // The currency is the home organisation's own, which is why the rate is set to one.
        invoutrmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        invoutrmas.setCurrRate(BigDecimal.ONE);
        invoutrmas.setStatusFlg(characterA);
        invoutrmas.setPrintFlg(characterN);
    }

    /**
     * No setup or teardown is needed, so both hooks are empty.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
