/*
 * Sets the starting values of each new change header passed to applyDefaults. Organisation,
 * location, user, employee and department come from the login context held since construction. The
 * currency and discount come from lookups made on every call. initialize and cleanup do nothing.
 */
package com.solrolin.app.pochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Pochgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new purchase order change header: the login organisation, location, user, employee
 * and department, status A, today's date, the home currency at rate 1, the default discount,
 * zero totals and the flags off.
 */
public class PochgmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public PochgmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws if the applicant is not a Pochgmas.
        final Pochgmas pochgmas = (Pochgmas) applicant;
        pochgmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        pochgmas.setLocId(applicationHomeVariable.getHomeLocId());
        pochgmas.setStatusFlg(characterA);
        pochgmas.setUserId(applicationHomeVariable.getHomeUserId());
        pochgmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        pochgmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        pochgmas.setDocDate(BusinessUtility.today());
        // The home currency of the home organisation is paired with rate 1, so its amounts convert
        // to the home currency unchanged.
        pochgmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        pochgmas.setCurrRate(BigDecimal.ONE);
        pochgmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        pochgmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // Tax is off and its rate is zero, which fits the zero tax total set below.
        pochgmas.setTaxFlg(characterN);
        pochgmas.setTaxRate(BigDecimal.ZERO);
        pochgmas.setBeforeDisc(BigDecimal.ZERO);
        pochgmas.setTotalDisc(BigDecimal.ZERO);
        pochgmas.setTotalNet(BigDecimal.ZERO);
        pochgmas.setTotalTax(BigDecimal.ZERO);
        pochgmas.setGrantTotal(BigDecimal.ZERO);
        pochgmas.setConsignmentFlg(characterN);
    }

    public void cleanup() {
    }
}
