/*
 * applyDefaults casts the applicant to Ssmas. Along with the identifiers from the
 * ApplicationHomeVariable given to the constructor, it writes status flag A, today's date, a zero
 * total quantity and a zero total other cost. initialize and cleanup do nothing, so applyDefaults
 * needs no call before or after it.
 */
package com.solrolin.app.ssn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Ssmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new Ssmas header from the home org, location, user, employee and department.
 */
public class SsmasDefaultsApplier implements DefaultsApplier {

    /**
     * Character and BigDecimal are immutable, so these single instances are shared by every header
     * filled.
     */
    private final Character characterA = new Character('A');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SsmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // Throws ClassCastException for any applicant that is not an Ssmas.
        Ssmas ssmas = (Ssmas) applicant;

        ssmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        ssmas.setLocId(applicationHomeVariable.getHomeLocId());
        ssmas.setUserId(applicationHomeVariable.getHomeUserId());
        ssmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        ssmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        ssmas.setStatusFlg(characterA);
        // Read on each call, so the document date is the day the header is defaulted.
        ssmas.setDocDate(BusinessUtility.today());
        ssmas.setTotalQty(bigDecimalZERO);
        // Both totals start at the same shared zero instance.
        ssmas.setTotalOtherCost(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
