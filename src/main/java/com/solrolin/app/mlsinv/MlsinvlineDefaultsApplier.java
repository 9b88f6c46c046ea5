/*
 * Applies database defaults to each new Mlsinvline and then sets its netPrice to zero; initialize
 * and cleanup only delegate to the parent.
 */
package com.solrolin.app.mlsinv;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlsinvline;

import java.math.BigDecimal;

public class MlsinvlineDefaultsApplier extends DatabaseDefaultsApplier {

    public MlsinvlineDefaultsApplier() {
        super();
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first so the zero below overrides any netPrice the database defaults set; applicant
        // must be an Mlsinvline, or the cast throws.
        super.applyDefaults(applicant, valueContexts);

        Mlsinvline bean = (Mlsinvline)applicant;
        bean.setNetPrice(BigDecimal.ZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
}
