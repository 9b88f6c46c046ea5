package com.solrolin.app.rnsn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.RnslineBatch;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new RnslineBatch with its starting values: unit and stock quantities 1. A batch row has no line type, ratio,
 * prices, unit weight, discount or store of its own.
 */
public class RnslineBatchDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public RnslineBatchDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        RnslineBatch rnslineBatch = (RnslineBatch) applicant;
        rnslineBatch.setUomQty(BigDecimal.ONE);
        rnslineBatch.setStkQty(BigDecimal.ONE);
    }

    public void cleanup() {
    }
}
