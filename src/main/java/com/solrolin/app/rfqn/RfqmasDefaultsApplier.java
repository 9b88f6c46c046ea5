/*
 * Sets the starting values of each new Rfqmas header from one ApplicationHomeVariable given at
 * construction. It copies the home organisation, location, user, employee and department, and sets
 * status A and today's date. It also sets the organisation's home currency at rate 1 and the
 * system default discount character and number. initialize and cleanup do nothing.
 */
package com.solrolin.app.rfqn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Rfqmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Rfqmas header from the login context: organisation, location, user, employee and
 * department of the login, status A (active), today's date (also as reference date) and the home currency at rate 1.
 */
public class RfqmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One Character instance is shared as the status of every header this applier fills.
     */
    private final Character characterA = new Character('A');

    public RfqmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be an Rfqmas, or the cast throws ClassCastException. The value contexts
     * are not read.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Rfqmas rfqmas = (Rfqmas) applicant;
        rfqmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        rfqmas.setLocId(applicationHomeVariable.getHomeLocId());
        rfqmas.setStatusFlg(characterA);
        rfqmas.setUserId(applicationHomeVariable.getHomeUserId());
        rfqmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        rfqmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        rfqmas.setDocDate(BusinessUtility.today());
        rfqmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // The rate is 1 because the currency set just above is the home currency itself.
        rfqmas.setCurrRate(BigDecimal.ONE);
        // The discount values come from system-wide defaults and not from the login.
        rfqmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rfqmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
    }

    public void cleanup() {
    }
}
