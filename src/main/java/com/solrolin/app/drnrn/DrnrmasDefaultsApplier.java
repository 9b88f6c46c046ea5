/*
 * Sets the starting values of each new Drnrmas header passed to applyDefaults, taking
 * organisation, location, user, employee and department from the ApplicationHomeVariable given at
 * construction. initialize and cleanup do nothing, so the applier holds no other state.
 */
package com.solrolin.app.drnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Drnrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new debit note request header: the login organisation, location, user, employee and
 * department, status A, today's date, the home currency at rate 1, the default discount, and the
 * flags off.
 */
public class DrnrmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public DrnrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be a Drnrmas or the cast throws ClassCastException.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Drnrmas drnrmas = (Drnrmas) applicant;
        drnrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        drnrmas.setLocId(applicationHomeVariable.getHomeLocId());
        drnrmas.setStatusFlg(characterA);
        drnrmas.setUserId(applicationHomeVariable.getHomeUserId());
        drnrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        drnrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        drnrmas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the home organisation, so a rate of one is set with
        // it.
        drnrmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        drnrmas.setCurrRate(BigDecimal.ONE);
        // Both discount fields come from the system defaults at the time of the call.
        drnrmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        drnrmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // Consignment and tax flags start as 'N'.
        drnrmas.setConsignmentFlg(characterN);
        drnrmas.setTaxFlg(characterN);
    }

    public void cleanup() {
    }
}
