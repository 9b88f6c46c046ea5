/*
 * Fills a new Invoutmas header before the user edits it. initialize and cleanup do nothing, so
 * each applyDefaults call stands alone.
 */
package com.solrolin.app.invoutn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invoutmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location,
 * user, employee and department, the location's default store and the home currency.
 */
public class InvoutmasDefaultsApplier implements DefaultsApplier {

    /**
     * These shared Character instances hold the status and print flags and are reused for every
     * header this applier fills.
     */
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');

    private final ApplicationHomeVariable applicationHomeVariable;

    public InvoutmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Invoutmas invoutmas = (Invoutmas) applicant;

        invoutmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invoutmas.setLocId(applicationHomeVariable.getHomeLocId());
        invoutmas.setUserId(applicationHomeVariable.getHomeUserId());
        invoutmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invoutmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The store comes from the home location, while the currency below comes from the home
        // organisation.
        invoutmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        // docDate is the day the defaults are applied.
        invoutmas.setDocDate(BusinessUtility.today());
        invoutmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // The rate is 1 because the currency set above is the organisation's home currency.
        invoutmas.setCurrRate(BigDecimal.ONE);
        // New headers start with status 'A' and print flag 'N'.
        invoutmas.setStatusFlg(characterA);
        invoutmas.setPrintFlg(characterN);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
