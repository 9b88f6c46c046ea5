/*
 * Fills a new Samplerline with starting values: a fixed line type and weight unit, one unit at a
 * one-to-one ratio, zero weight, volume, prices and picked quantity, discount defaults from system
 * settings, and a store looked up from the home location. Only applyDefaults does work; initialize
 * and cleanup are empty.
 */
package com.solrolin.app.sampler;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Samplerline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SamplerlineDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public SamplerlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if applicant is not a Samplerline, and valueContexts
        // is never read.
        Samplerline samplerline = (Samplerline) applicant;
        samplerline.setLineType(characterS);
        samplerline.setUomQty(BigDecimal.ONE);
        samplerline.setUomRatio(BigDecimal.ONE);
        // Stock quantity agrees with uomQty times uomRatio: 1 × 1 = 1.
        samplerline.setStkQty(BigDecimal.ONE);
        samplerline.setUnitWeight(BigDecimal.ZERO);
        samplerline.setUnitWeightUom(unitWeightUom);
        samplerline.setVolumn(BigDecimal.ZERO);
        samplerline.setListPrice(BigDecimal.ZERO);
        samplerline.setNetPrice(BigDecimal.ZERO);
        samplerline.setCostPrice(BigDecimal.ZERO);
        samplerline.setMinPrice(BigDecimal.ZERO);
        samplerline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        samplerline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The default store is looked up on every call from the home location id, so a null
        // applicationHomeVariable fails here with NullPointerException.
        samplerline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        samplerline.setTrnCostPrice(BigDecimal.ZERO);
        samplerline.setPickQty(BigDecimal.ZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
