/*
 * Sets the starting field values of a new Wpomas header. The framework hands the new record to
 * applyDefaults, which takes identity fields from the home variable given at construction and
 * looks up the currency from the home org; initialize and cleanup keep no state and do nothing.
 */
package com.solrolin.app.wpon;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Wpomas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new Wpomas header from the home org, location, user, employee and department, dated
 * today, in home currency at rate 1, with no discount and zero totals.
 */
public class WpomasDefaultsApplier implements DefaultsApplier {

    /**
     * Held by reference, so each applyDefaults call reads the home values as they stand at that
     * moment rather than as they were at construction.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Wpomas; any other object fails here with a ClassCastException
        // before a single field is set.
        final Wpomas wpomas = (Wpomas) applicant;
        wpomas.setOrgId(applicationHomeVariable.getHomeOrgId());
        wpomas.setLocId(applicationHomeVariable.getHomeLocId());
        wpomas.setStatusFlg(new Character('A'));
        wpomas.setUserId(applicationHomeVariable.getHomeUserId());
        wpomas.setEmpId(applicationHomeVariable.getHomeEmpId());
        wpomas.setDeptId(applicationHomeVariable.getHomeDeptId());
        wpomas.setDocDate(BusinessUtility.today());
        // The currency is queried from the home org, and the rate of one below fits a document
        // kept in that same currency.
        wpomas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        wpomas.setCurrRate(BigDecimal.ONE);
        // The text and numeric forms of the discount are both set to zero so that they start out
        // agreeing.
        wpomas.setDiscChr("0%");
        wpomas.setDiscNum(BigDecimal.ZERO);
        wpomas.setTaxFlg(new Character('N'));
        wpomas.setTaxRate(BigDecimal.ZERO);
        wpomas.setBeforeDisc(BigDecimal.ZERO);
        wpomas.setTotalDisc(BigDecimal.ZERO);
        wpomas.setTotalNet(BigDecimal.ZERO);
        wpomas.setTotalTax(BigDecimal.ZERO);
        wpomas.setGrantTotal(BigDecimal.ZERO);
        wpomas.setTotalQty(BigDecimal.ZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    public WpomasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
