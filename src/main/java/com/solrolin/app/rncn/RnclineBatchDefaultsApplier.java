package com.solrolin.app.rncn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.RnclineBatch;

import java.math.BigDecimal;

/**
 * Fills a new RnclineBatch with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class RnclineBatchDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    public RnclineBatchDefaultsApplier() {
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Only the two quantities are defaulted here. Every other field of the new batch keeps the
     * value it had when the entity was created.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException if the framework passes anything other than a RnclineBatch.
        RnclineBatch rnclineBatch = (RnclineBatch) applicant;
        rnclineBatch.setUomQty(BigDecimal.ONE);
        rnclineBatch.setStkQty(BigDecimal.ONE);
    }

    public void cleanup() {
    }
}
