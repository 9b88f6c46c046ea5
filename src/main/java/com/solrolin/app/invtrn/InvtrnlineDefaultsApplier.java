/*
 * Fills each new transfer line with starting values when the framework creates it. The line type
 * is 'S'; unit quantity, unit ratio and stock quantity are one; weight, volume and every price are
 * zero; and the weight unit is "Kg". The two discount fields take the system defaults. initialize
 * and cleanup do nothing, so the applier keeps no per-session state.
 */
package com.solrolin.app.invtrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invtrnline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvtrnlineDefaultsApplier implements DefaultsApplier {

    public void initialize(ValueContext[] vcs) {
    }

    public void applyDefaults(Object bean, ValueContext[] vcs) {
        Invtrnline invtrnline = (Invtrnline) bean;
        invtrnline.setLineType(characterS);
        invtrnline.setUomQty(BigDecimal.ONE);
        invtrnline.setUomRatio(BigDecimal.ONE);
        invtrnline.setStkQty(BigDecimal.ONE);
        invtrnline.setUnitWeight(BigDecimal.ZERO);
        invtrnline.setUnitWeightUom(unitWeightUom);
        invtrnline.setVolumn(BigDecimal.ZERO);
        invtrnline.setListPrice(BigDecimal.ZERO);
        invtrnline.setNetPrice(BigDecimal.ZERO);
        invtrnline.setCostPrice(BigDecimal.ZERO);
        // The discount character and number come from system-wide defaults rather than being set
        // to zero like the prices.
        invtrnline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        invtrnline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        invtrnline.setTrnCostPrice(BigDecimal.ZERO);
    }

    public void cleanup() {
    }
    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";

}
