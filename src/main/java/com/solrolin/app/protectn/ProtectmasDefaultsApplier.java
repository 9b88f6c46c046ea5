package com.solrolin.app.protectn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Protectmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new Protectmas header from the login context: organisation, location, user, employee and
 * department of the login, status A (active), today's date (also as reference date) and the home currency at rate 1.
 */
public class ProtectmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One immutable Character is reused as the status of every new header.
     */
    private final Character characterA = new Character('A');

    public ProtectmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast assumes only Protectmas entities arrive here; any other type throws
        // ClassCastException.
        Protectmas protectmas = (Protectmas) applicant;
        // The home organisation is read here and again for the currency lookup below, so the
        // header's orgId and its currency come from the same login organisation.
        protectmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        protectmas.setLocId(applicationHomeVariable.getHomeLocId());
        protectmas.setStatusFlg(characterA);
        protectmas.setUserId(applicationHomeVariable.getHomeUserId());
        protectmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        protectmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        protectmas.setDocDate(BusinessUtility.today());
        protectmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // The rate is 1 because the currency set just above is the home currency of that
        // organisation.
        protectmas.setCurrRate(BigDecimal.ONE);
    }

    public void cleanup() {
    }
}
