/*
 * Fills a new Invinline with starting values: line type 'S', a uomQty, uomRatio and stkQty of one,
 * zero weight, volume and prices, weight unit "Kg", and discount values from EpbCommonSysUtility.
 * The value contexts are ignored, initialize and cleanup do nothing, and a non-Invinline applicant
 * makes the cast throw ClassCastException.
 */
package com.solrolin.app.invin;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invinline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvinlineDefaultsApplier implements DefaultsApplier {
    
    /**
     * One Character instance is shared by every line this applier fills.
     */
    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invinline invinline = (Invinline) applicant;
        invinline.setLineType(characterS);
        invinline.setUomQty(BigDecimal.ONE);
        invinline.setUomRatio(BigDecimal.ONE);
        invinline.setStkQty(BigDecimal.ONE);
        invinline.setUnitWeight(BigDecimal.ZERO);
        invinline.setUnitWeightUom(unitWeightUom);
        invinline.setVolumn(BigDecimal.ZERO);
        invinline.setListPrice(BigDecimal.ZERO);
        invinline.setNetPrice(BigDecimal.ZERO);
        invinline.setTrnCostPrice(BigDecimal.ZERO);
        invinline.setCostPrice(BigDecimal.ZERO);
        invinline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        invinline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
    }

    public void cleanup() {
    }

}
