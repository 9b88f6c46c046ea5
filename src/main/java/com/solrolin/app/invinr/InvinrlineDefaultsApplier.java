/*
 * Fills each new document line with starting values: line type S, quantity one at ratio one, zero
 * weight in Kg, zero volume and prices, and the system default discount. initialize and cleanup do
 * nothing, so it holds no state between lines.
 */
package com.solrolin.app.invinr;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invinrline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvinrlineDefaultsApplier implements DefaultsApplier {

    public void initialize(ValueContext[] valueContexts) {
    }
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast assumes the applicant is an Invinrline; any other object throws
        // ClassCastException.
        Invinrline invinrline = (Invinrline) applicant;
        
        invinrline.setLineType(characterS);
        invinrline.setUomQty(BigDecimal.ONE);
        invinrline.setUomRatio(BigDecimal.ONE);
        invinrline.setStkQty(BigDecimal.ONE);
        invinrline.setUnitWeight(BigDecimal.ZERO);
        invinrline.setUnitWeightUom(unitWeightUom);
        invinrline.setVolumn(BigDecimal.ZERO);
        invinrline.setListPrice(BigDecimal.ZERO);
        invinrline.setNetPrice(BigDecimal.ZERO);
        invinrline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        invinrline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
    }
    
    public void cleanup() {
    }
    
    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";
}
