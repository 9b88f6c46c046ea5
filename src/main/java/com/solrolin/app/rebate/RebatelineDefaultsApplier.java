/*
 * Fills in each new rebate line: it first applies the superclass database defaults, then sets line
 * type S and puts zero in screen quantity, rebate price, stock quantity and invoice quantity.
 */
package com.solrolin.app.rebate;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Rebateline;

import java.math.BigDecimal;

public class RebatelineDefaultsApplier extends DatabaseDefaultsApplier {

    /**
     * One Character S, created in the constructor, is shared by every line this applier fills in.
     */
    private final Character characterS;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs the superclass first so the values set below replace any database default given for
        // the same fields.
        super.applyDefaults(applicant, valueContexts);
        Rebateline rebateline = (Rebateline) applicant;

        rebateline.setLineType(characterS);
        rebateline.setScrnQty(BigDecimal.ZERO);
        rebateline.setRebatePrice(BigDecimal.ZERO);
        rebateline.setStkQty(BigDecimal.ZERO);
        rebateline.setInvQty(BigDecimal.ZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    public RebatelineDefaultsApplier() {
        characterS = new Character('S');
    }
}
