/*
 * Sets the starting values of a new Wrnsmas header when the framework passes it to applyDefaults.
 * Organisation, location, user, employee and department come from the home variable supplied to
 * the constructor, and the currency comes from a lookup on the home org. initialize and cleanup
 * hold no state and do nothing.
 */
package com.solrolin.app.wrnsn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Wrnsmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new Wrnsmas header from the home org, location, user, employee and department, dated
 * today, in home currency at rate 1, with no discount and zero totals.
 */
public class WrnsmasDefaultsApplier implements DefaultsApplier {

    /**
     * Kept by reference, so every applyDefaults call sees the current contents of the home
     * variable.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Only a Wrnsmas is accepted; any other applicant throws a ClassCastException before any
        // field changes.
        final Wrnsmas wrnsmas = (Wrnsmas) applicant;
        wrnsmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        wrnsmas.setLocId(applicationHomeVariable.getHomeLocId());
        wrnsmas.setStatusFlg(new Character('A'));
        wrnsmas.setUserId(applicationHomeVariable.getHomeUserId());
        wrnsmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        wrnsmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        wrnsmas.setDocDate(BusinessUtility.today());
        // The currency is looked up from the home org, and a rate of one suits a document held in
        // that home currency.
        wrnsmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        wrnsmas.setCurrRate(BigDecimal.ONE);
        // The discount text and the discount number both start at zero so the two forms agree.
        wrnsmas.setDiscChr("0%");
        wrnsmas.setDiscNum(BigDecimal.ZERO);
        wrnsmas.setTaxFlg(new Character('N'));
        wrnsmas.setTaxRate(BigDecimal.ZERO);
        wrnsmas.setBeforeDisc(BigDecimal.ZERO);
        wrnsmas.setTotalDisc(BigDecimal.ZERO);
        wrnsmas.setTotalNet(BigDecimal.ZERO);
        wrnsmas.setTotalTax(BigDecimal.ZERO);
        wrnsmas.setGrantTotal(BigDecimal.ZERO);
        wrnsmas.setTotalQty(BigDecimal.ZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    public WrnsmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
