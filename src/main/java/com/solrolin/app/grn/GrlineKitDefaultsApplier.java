/*
 * Stamps a new GrlineKit with fixed starting figures plus three looked-up values: the system's
 * default discount number, the home location's default store and the home organisation; the value
 * contexts are not read.
 */
package com.solrolin.app.grn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.GrlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills the starting values of a new GrlineKit: a stock line of one unit at zero price, the default discount and the default store.
 */
public class GrlineKitDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public GrlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        GrlineKit grlineKit = (GrlineKit) applicant;
        grlineKit.setLineType(new Character('S'));
        grlineKit.setUomQty(BigDecimal.ONE);
        grlineKit.setUomRatio(BigDecimal.ONE);
        grlineKit.setStkQty(BigDecimal.ONE);
        // Prices, weight, totals and tax all start at zero; none of them is computed here from the
        // quantities.
        grlineKit.setListPrice(BigDecimal.ZERO);
        grlineKit.setNetPrice(BigDecimal.ZERO);
        grlineKit.setUnitWeight(BigDecimal.ZERO);
        grlineKit.setLineTotal(BigDecimal.ZERO);
        grlineKit.setLineTotalAftdisc(BigDecimal.ZERO);
        grlineKit.setLineTotalNet(BigDecimal.ZERO);
        grlineKit.setLineTax(BigDecimal.ZERO);
        grlineKit.setRetailNetPrice(BigDecimal.ZERO);
        grlineKit.setPbPrice(BigDecimal.ZERO);
        // The weight unit is the fixed text Kg, set even though the unit weight itself starts at
        // zero.
        grlineKit.setUnitWeightUom("Kg");
        // The discount number is read from the system defaults on each call, not taken from the
        // goods receipt header.
        grlineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The home location's default store.
        grlineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        // The organisation comes from the same home variable that supplied the location for the
        // store lookup.
        grlineKit.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
