/*
 * Gives a new Rncmas header its starting values when the framework calls applyDefaults. Identity
 * fields are copied from the login context passed to the constructor, the status is A, the date is
 * the current one, and the currency is the organisation's home currency at rate 1. initialize and
 * cleanup are empty, so nothing is kept between calls.
 */
package com.solrolin.app.rncn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Rncmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Rncmas header from the login context: organisation, location, user, employee and
 * department of the login, status A (active), today's date (also as reference date) and the home currency at rate 1.
 */
public class RncmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');

    public RncmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Rncmas rncmas = (Rncmas) applicant;
        rncmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        rncmas.setLocId(applicationHomeVariable.getHomeLocId());
        rncmas.setStatusFlg(characterA);
        rncmas.setUserId(applicationHomeVariable.getHomeUserId());
        rncmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        rncmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // This is the date on which defaults are applied, as returned by BusinessUtility.today().
        rncmas.setDocDate(BusinessUtility.today());
        rncmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // The rate is 1 because the currency set just above is the organisation's own home
        // currency, so an amount of 100 converts to 100.
        rncmas.setCurrRate(BigDecimal.ONE);
        rncmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rncmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
    }

    public void cleanup() {
    }
}
