/*
 * Fills a new Sampletline with its starting values. Quantities and ratio start at one, while
 * weight, volume and every price start at zero. Line type and weight unit come from the two
 * constant fields, the discount defaults come from the system utility, and the store is looked up
 * from the home location of the variable passed to the constructor. initialize and cleanup do
 * nothing, so applyDefaults is the only step with effect.
 */
package com.solrolin.app.samplet;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Sampletline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SampletlineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public SampletlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // applicant must be a Sampletline or the cast throws; a null applicant fails at the first
        // setter instead.
        Sampletline sampletline = (Sampletline) applicant;
        sampletline.setLineType(characterS);
        sampletline.setUomQty(BigDecimal.ONE);
        sampletline.setUomRatio(BigDecimal.ONE);
        sampletline.setStkQty(BigDecimal.ONE);
        sampletline.setUnitWeight(BigDecimal.ZERO);
        sampletline.setUnitWeightUom(unitWeightUom);
        sampletline.setVolumn(BigDecimal.ZERO);
        sampletline.setListPrice(BigDecimal.ZERO);
        sampletline.setNetPrice(BigDecimal.ZERO);
        sampletline.setCostPrice(BigDecimal.ZERO);
        sampletline.setMinPrice(BigDecimal.ZERO);
        sampletline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        sampletline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store is looked up again on each call from the current home location id, so a change
        // of home location shows in later lines.
        sampletline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        sampletline.setTrnCostPrice(BigDecimal.ZERO);
    }

    public void cleanup() {
    }
    /**
     * Field initialisers run during construction, so both constants are set before any
     * applyDefaults call even though they are declared last.
     */
    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";
}
