/*
 * Fills defaults for a new stock-take line. It first lets the database defaults run, then sets the
 * in-transit, cost and all quantity fields to zero and uomRatio to one, overriding any superclass
 * value for those fields.
 */
package com.solrolin.app.invtake;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Invtakeline;

import java.math.BigDecimal;

public class InvtakelineDefaultsApplier extends DatabaseDefaultsApplier {
    
    /**
     * The cast assumes the applicant is an Invtakeline; any other type throws ClassCastException
     * only after the superclass defaults have already been applied.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        Invtakeline invtakeline = (Invtakeline)applicant;
        invtakeline.setIntransitQty(BigDecimal.ZERO);
        invtakeline.setCostPrice(BigDecimal.ZERO);
        invtakeline.setTrnCostPrice(BigDecimal.ZERO);
        invtakeline.setUomRatio(BigDecimal.ONE);
        invtakeline.setUomQty(BigDecimal.ZERO);
        invtakeline.setStkQty(BigDecimal.ZERO);
        invtakeline.setActUomQty(BigDecimal.ZERO);
        invtakeline.setActStkQty(BigDecimal.ZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    public void cleanup() {
        super.cleanup();
    }
}
