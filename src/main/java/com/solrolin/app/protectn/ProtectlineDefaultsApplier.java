/*
 * Sets the starting values of a new Protectline each time defaults are applied; the values are
 * fixed and come from neither the value contexts nor the login context.
 */
package com.solrolin.app.protectn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Protectline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new Protectline with its starting values: a stock line (type S), stock quantity 1, the other quantities, the prices
 * and the stock value 0.
 */
public class ProtectlineDefaultsApplier implements DefaultsApplier {

    /**
     * The same Character instance is set on every line; Character is immutable, so lines sharing
     * it cannot affect one another.
     */
    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public ProtectlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * Nothing is prepared here, since no state is held between calls.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be a Protectline, or the cast throws ClassCastException before any field
     * is set.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Protectline protectline = (Protectline) applicant;
        protectline.setLineType(characterS);
        protectline.setStkQty(BigDecimal.ONE);
        protectline.setPurchaseQty(BigDecimal.ZERO);
        protectline.setClaimQty(BigDecimal.ZERO);
        protectline.setOnhandQty(BigDecimal.ZERO);
        protectline.setScrnQty(BigDecimal.ZERO);
        protectline.setListPrice(BigDecimal.ZERO);
        protectline.setPurchasePrice(BigDecimal.ZERO);
        protectline.setRetailListPrice(BigDecimal.ZERO);
        protectline.setStdCost(BigDecimal.ZERO);
        protectline.setStkValue(BigDecimal.ZERO);
    }

    /**
     * Nothing to release, since initialize acquired nothing.
     */
    public void cleanup() {
    }
}
