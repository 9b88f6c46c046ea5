/*
 * Gives each new Quotmas header its starting values from the login context held in
 * ApplicationHomeVariable: organisation, location, user, employee and department, status A, today
 * as document date, the organisation's home currency at rate 1 and the system default discount.
 * initialize and cleanup do nothing, so no state is kept between calls.
 */
package com.solrolin.app.quotn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Quotmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Quotmas header from the login context: organisation, location, user, employee and
 * department of the login, status A (active), today's date (also as reference date) and the home currency at rate 1.
 */
public class QuotmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One Character instance is reused for every header this applier fills.
     */
    private final Character characterA = new Character('A');

    public QuotmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The cast throws ClassCastException for any bean that is not a Quotmas.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Quotmas quotmas = (Quotmas) applicant;
        quotmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        quotmas.setLocId(applicationHomeVariable.getHomeLocId());
        quotmas.setStatusFlg(characterA);
        quotmas.setUserId(applicationHomeVariable.getHomeUserId());
        quotmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        quotmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        quotmas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the login organisation, and the rate is fixed at 1
        // to go with it; only the document date is set here, no separate reference date.
        quotmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        quotmas.setCurrRate(BigDecimal.ONE);
        quotmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        quotmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
    }

    public void cleanup() {
    }
}
