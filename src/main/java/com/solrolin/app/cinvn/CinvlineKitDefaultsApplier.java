/*
 * Gives a new CinvlineKit the same starting values as a Cinvline line. These are line type 'S',
 * unit quantity and ratio, zero weight, volume and prices, weight unit Kg, the default discount
 * and the home location's default store. It sets no completion flag, and initialize and cleanup
 * are empty.
 */
package com.solrolin.app.cinvn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.CinvlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class CinvlineKitDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * These constants are immutable objects, so every kit row can share them.
     */
    private final Character charS = new Character('S');
    private final BigDecimal zeroValue = BigDecimal.ZERO;
    private final BigDecimal oneValue = BigDecimal.ONE;
    private final String uomKG = "Kg";

    public CinvlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        // The cast throws ClassCastException unless a CinvlineKit is passed.
        CinvlineKit cinvlineKit = (CinvlineKit) applicant;
        cinvlineKit.setLineType(charS);
        cinvlineKit.setUomQty(oneValue);
        cinvlineKit.setUomRatio(oneValue);
        cinvlineKit.setStkQty(oneValue);
        cinvlineKit.setUnitWeight(zeroValue);
        cinvlineKit.setUnitWeightUom(this.uomKG);
        cinvlineKit.setListPrice(zeroValue);
        cinvlineKit.setNetPrice(zeroValue);
        cinvlineKit.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        cinvlineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store lookup goes through the home location id, so a null ApplicationHomeVariable
        // makes applyDefaults throw NullPointerException here.
        cinvlineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        cinvlineKit.setNetPrice(zeroValue);
        cinvlineKit.setMinPrice(zeroValue);
        cinvlineKit.setVolumn(zeroValue);
        cinvlineKit.setTrnCostPrice(zeroValue);
        cinvlineKit.setCostPrice(zeroValue);
    }

    @Override
    public void initialize(final ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
