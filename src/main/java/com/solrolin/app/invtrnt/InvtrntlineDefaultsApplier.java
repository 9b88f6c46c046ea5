/*
 * Fills a new Invtrntline with starting values: line type 'S', quantity, unit ratio and stock
 * quantity of one, zero weight, volume and prices, a "Kg" weight unit, and the system's default
 * discount. initialize and cleanup do nothing.
 */
package com.solrolin.app.invtrnt;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invtrntline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvtrntlineDefaultsApplier implements DefaultsApplier {
    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";


    public void applyDefaults(Object bean, ValueContext[] valueContexts) {
        // valueContexts is not read, so the defaults do not depend on the calling context.
        Invtrntline line = (Invtrntline) bean;
        line.setLineType(characterS);
        line.setUomQty(BigDecimal.ONE);
        line.setUomRatio(BigDecimal.ONE);
        line.setStkQty(BigDecimal.ONE);
        line.setUnitWeight(BigDecimal.ZERO);
        line.setUnitWeightUom(unitWeightUom);
        line.setVolumn(BigDecimal.ZERO);
        line.setListPrice(BigDecimal.ZERO);
        line.setNetPrice(BigDecimal.ZERO);
        line.setTrnCostPrice(BigDecimal.ZERO);
        line.setCostPrice(BigDecimal.ZERO);
        line.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        line.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
    }

    public void initialize(ValueContext[] valueContexts) {

    }

    public void cleanup() {
        
    }
}
