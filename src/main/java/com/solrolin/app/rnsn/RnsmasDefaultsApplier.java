/*
 * Gives a new Rnsmas header its starting values when the framework calls applyDefaults.
 * Organisation, location, user, employee and department are copied from the login context passed
 * to the constructor. The status is A, the date is the current one, and the currency is the
 * organisation's home currency at rate 1. initialize and cleanup are empty, so no state is kept
 * between calls.
 */
package com.solrolin.app.rnsn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Rnsmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Rnsmas header from the login context: organisation, location, user, employee and
 * department of the login, status A (active), today's date (also as reference date) and the home currency at rate 1.
 */
public class RnsmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');

    public RnsmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Rnsmas rnsmas = (Rnsmas) applicant;
        rnsmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        rnsmas.setLocId(applicationHomeVariable.getHomeLocId());
        rnsmas.setStatusFlg(characterA);
        rnsmas.setUserId(applicationHomeVariable.getHomeUserId());
        rnsmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        rnsmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // This is the date on which defaults are applied, as BusinessUtility.today() returns it.
        rnsmas.setDocDate(BusinessUtility.today());
        rnsmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // The rate is 1 because the currency is the organisation's own home currency, so 100 in
        // that currency stays 100.
        rnsmas.setCurrRate(BigDecimal.ONE);
        rnsmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rnsmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
    }

    public void cleanup() {
    }
}
