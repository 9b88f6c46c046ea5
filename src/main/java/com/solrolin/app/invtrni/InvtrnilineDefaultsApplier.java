/*
 * Fills a newly created transfer line with starting values: line type 'S', quantity, UOM ratio and
 * stock quantity of one, zero prices, weight, volume and related quantities, unit weight in "Kg",
 * and the system default discount. The class keeps no per-context state, and initialize and
 * cleanup do nothing.
 */
package com.solrolin.app.invtrni;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invtrniline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvtrnilineDefaultsApplier implements DefaultsApplier {

    /**
     * The applicant must be an Invtrniline, otherwise the cast throws ClassCastException. The
     * value contexts are not read, and every call overwrites the same fields with the same values.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invtrniline invtrniline = (Invtrniline) applicant;
        invtrniline.setLineType(defaultLineType);
        invtrniline.setUomQty(BigDecimal.ONE);
        invtrniline.setUomRatio(BigDecimal.ONE);
        invtrniline.setStkQty(BigDecimal.ONE);
        invtrniline.setUnitWeight(BigDecimal.ZERO);
        invtrniline.setUnitWeightUom(unitWeightUom);
        invtrniline.setVolumn(BigDecimal.ZERO);
        invtrniline.setListPrice(BigDecimal.ZERO);
        invtrniline.setNetPrice(BigDecimal.ZERO);
        invtrniline.setCostPrice(BigDecimal.ZERO);
        invtrniline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        invtrniline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        invtrniline.setTrnCostPrice(BigDecimal.ZERO);
        invtrniline.setPacklistQty(BigDecimal.ZERO);
        invtrniline.setInvtrntQty(BigDecimal.ZERO);
        invtrniline.setInvtrntretQty(BigDecimal.ZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    /**
     * These constant values are held per instance and are copied onto each new line.
     */
    private final Character defaultLineType = new Character('S');
    private final String unitWeightUom = "Kg";
}
