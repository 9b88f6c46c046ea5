/*
 * Fills a new Pklmas header with values taken from the home variable: organisation, location,
 * user, employee and department. The currency is the home currency of the home organisation, and
 * the rate is 1. The status is set to 'A', the document date to today, every total to zero and
 * genDocFlg to 'Y'. initialize and cleanup do nothing.
 */
package com.solrolin.app.pkln;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Pklmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Description: This default applier for block Pklmas.
 */
public class PklmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterY = new Character('Y');
    private final BigDecimal bigdecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigdecimalONE = BigDecimal.ONE;

    private final ApplicationHomeVariable applicationHomeVariable;

    public PklmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if the applicant is not a Pklmas.
        Pklmas pklmas = (Pklmas) applicant;

        pklmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        pklmas.setLocId(applicationHomeVariable.getHomeLocId());
        pklmas.setUserId(applicationHomeVariable.getHomeUserId());
        pklmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        pklmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The currency is looked up each time from the home organisation, so it can differ from
        // the org id set above only if the home variable changes between these calls.
        pklmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        pklmas.setCurrRate(bigdecimalONE);
        pklmas.setStatusFlg(characterA);
        // Uses BusinessUtility.today(), the same source the transfer search in this package uses
        // for its date limit.
        pklmas.setDocDate(BusinessUtility.today());
        pklmas.setTotalGrossWt(bigdecimalZERO);
        pklmas.setTotalNetWt(bigdecimalZERO);
        pklmas.setTotalVolumn(bigdecimalZERO);
        pklmas.setGenDocFlg(characterY);
        pklmas.setTotalCharge(bigdecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
