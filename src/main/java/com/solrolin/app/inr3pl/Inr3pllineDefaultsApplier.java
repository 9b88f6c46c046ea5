/*
 * Fills each new Inr3plline row with fixed starting values after the database defaults are
 * applied: line type S, complete flag N, quantities and ratio of 1, zero weight, volume, price and
 * in-3PL quantity, and weight unit Kg.
 */
package com.solrolin.app.inr3pl;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Inr3plline;

import java.math.BigDecimal;

public class Inr3pllineDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so for every field set below, these fixed values overwrite
        // whatever the database defaults put there.
        super.applyDefaults(applicant, valueContexts);
        final Inr3plline inr3plline = (Inr3plline) applicant;
        //set default line type S
        inr3plline.setLineType(characterS);
        inr3plline.setCompleteFlg(characterN);
        // uomQty 1 times uomRatio 1 gives stkQty 1, so the three quantities start out consistent.
        inr3plline.setUomQty(BigDecimal.ONE);
        inr3plline.setUomRatio(BigDecimal.ONE);
        inr3plline.setStkQty(BigDecimal.ONE);
        inr3plline.setUnitWeight(BigDecimal.ZERO);
        inr3plline.setIn3plQty(BigDecimal.ZERO);
        inr3plline.setUnitWeightUom(unitWeightUom);
        inr3plline.setVolumn(BigDecimal.ZERO);
        inr3plline.setNetPrice(BigDecimal.ZERO);

    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);

    }

    @Override
    public void cleanup() {
        super.cleanup();

    }
    /**
     * Per-instance constants, shared by every row this applier fills.
     */
    private final Character characterS = new Character('S');
    private final String unitWeightUom ="Kg";
    private final Character characterN = new Character('N');
}
