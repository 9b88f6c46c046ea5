/*
 * applyDefaults casts the applicant to Sqcmas. Besides the identifiers from the
 * ApplicationHomeVariable passed to the constructor, it writes status flag A, today's date as the
 * document date and a zero total quantity. initialize and cleanup are empty, so nothing needs to
 * be called before or after applyDefaults.
 */
package com.solrolin.app.sqcn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sqcmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new Sqcmas header from the home org, location, user, employee and department.
 */
public class SqcmasDefaultsApplier implements DefaultsApplier {

    /**
     * Character and BigDecimal are immutable, so one instance of each serves every header this
     * applier fills.
     */
    private final Character characterA = new Character('A');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SqcmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // Any applicant that is not a Sqcmas makes this cast throw ClassCastException.
        Sqcmas sqcmas = (Sqcmas) applicant;

        sqcmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        sqcmas.setLocId(applicationHomeVariable.getHomeLocId());
        sqcmas.setUserId(applicationHomeVariable.getHomeUserId());
        sqcmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        sqcmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        sqcmas.setStatusFlg(characterA);
        // The date is read on each call, so a header gets the day it was defaulted, not the day
        // the applier was created.
        sqcmas.setDocDate(BusinessUtility.today());
        sqcmas.setTotalQty(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
