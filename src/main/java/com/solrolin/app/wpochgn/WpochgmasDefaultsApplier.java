/*
 * Gives a newly created change header its starting values, all taken from the home context passed
 * to the constructor or from fixed constants; initialize and cleanup do nothing.
 */
package com.solrolin.app.wpochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Wpochgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new Wpochgmas header from the home org, location, user, employee and department, dated
 * today, in home currency at rate 1, with no discount and zero totals.
 */
public class WpochgmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Wpochgmas wpochgmas = (Wpochgmas) applicant;
        wpochgmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        wpochgmas.setLocId(applicationHomeVariable.getHomeLocId());
        // New headers start in status 'A', with tax flag 'N' and a zero tax rate.
        wpochgmas.setStatusFlg(new Character('A'));
        wpochgmas.setUserId(applicationHomeVariable.getHomeUserId());
        wpochgmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        wpochgmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        wpochgmas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the home organisation, which is why the rate is set
        // to exactly 1.
        wpochgmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        wpochgmas.setCurrRate(BigDecimal.ONE);
        // The discount text "0%" and discNum 0 agree with each other, so the header starts with no
        // discount.
        wpochgmas.setDiscChr("0%");
        wpochgmas.setDiscNum(BigDecimal.ZERO);
        wpochgmas.setTaxFlg(new Character('N'));
        wpochgmas.setTaxRate(BigDecimal.ZERO);
        // All totals and the total quantity start at zero, before any line exists.
        wpochgmas.setBeforeDisc(BigDecimal.ZERO);
        wpochgmas.setTotalDisc(BigDecimal.ZERO);
        wpochgmas.setTotalNet(BigDecimal.ZERO);
        wpochgmas.setTotalTax(BigDecimal.ZERO);
        wpochgmas.setGrantTotal(BigDecimal.ZERO);
        wpochgmas.setTotalQty(BigDecimal.ZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    public WpochgmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
