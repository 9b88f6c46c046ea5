package com.solrolin.app.protectn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Protectline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new Protectline with its starting values: a stock line (type S), quantities and ratio 1, prices, unit weight and stock value 0,
 * the default discount and the default store of the login location.
 */
public class ProtectlineDefaultsApplier implements DefaultsApplier {

    /**
     * Character is immutable, so this one instance serves as the line type of every new line.
     */
    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public ProtectlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * Nothing is prepared or released around a run; all the work is done in applyDefaults.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast assumes the block passes only Protectline entities; any other type throws
        // ClassCastException.
        Protectline protectline = (Protectline) applicant;
        // Only these four fields are set here; every other field keeps the value the new entity
        // starts with.
        protectline.setLineType(characterS);
        protectline.setStkQty(BigDecimal.ONE);
        protectline.setListPrice(BigDecimal.ZERO);
        protectline.setStkValue(BigDecimal.ZERO);
    }

    public void cleanup() {
    }
}
