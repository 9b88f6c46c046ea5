/*
 * Applies the database defaults to a new Qcbatch and then sets its uomRatio to one.
 */
package com.solrolin.app.iqcn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Qcbatch;

import java.math.BigDecimal;

public class QcbatchDefaultsApplier extends DatabaseDefaultsApplier {

    public void initialize(ValueContext[] contexts) {
        super.initialize(contexts);
    }

    public void applyDefaults(Object object, ValueContext[] contexts) {
        super.applyDefaults(object, contexts);
        Qcbatch qcbatch = (Qcbatch) object;
        // This runs after super, so a uomRatio default from the database step is overwritten with
        // 1.
        qcbatch.setUomRatio(bigDecimalONE);
    }

    public void cleanup() {
        super.cleanup();
    }

    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
}
