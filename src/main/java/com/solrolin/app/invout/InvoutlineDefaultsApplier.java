/*
 * Fills a newly created outbound inventory line with starting values: line type 'S', one unit at
 * ratio one giving stock quantity one, zero prices, costs, weight, volume and packing-list
 * quantity, Kg as weight unit, and discount values taken from the system defaults.
 */
package com.solrolin.app.invout;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invoutline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvoutlineDefaultsApplier implements DefaultsApplier{
    
    public void initialize(ValueContext[] valueContexts) {
    }
    
    /**
     * The applicant is cast without a check, so passing anything other than an Invoutline throws
     * ClassCastException.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Invoutline invoutline = (Invoutline) applicant;
        invoutline.setLineType(characterS);
        // uomQty 1 times uomRatio 1 gives stkQty 1, so the three defaults agree before any
        // automator adjusts them.
        invoutline.setUomQty(BigDecimal.ONE);
        invoutline.setUomRatio(BigDecimal.ONE);
        invoutline.setStkQty(BigDecimal.ONE);
        invoutline.setUnitWeight(BigDecimal.ZERO);
        invoutline.setUnitWeightUom(unitWeightUom);
        invoutline.setVolumn(BigDecimal.ZERO);
        invoutline.setListPrice(BigDecimal.ZERO);
        invoutline.setNetPrice(BigDecimal.ZERO);
        invoutline.setTrnCostPrice(BigDecimal.ZERO);
        invoutline.setCostPrice(BigDecimal.ZERO);
        invoutline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        invoutline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        invoutline.setStdCost(BigDecimal.ZERO);
        invoutline.setPacklistQty(BigDecimal.ZERO);
    }
    
    public void cleanup() {
    }
    
    /**
     * Both defaults are held per applier instance and reused for every line it fills.
     */
    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";
}
