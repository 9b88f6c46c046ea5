/*
 * Fills defaults for a new line through the database-backed base applier, then sets its net price
 * to zero; initialize and cleanup only delegate to the base class.
 */
package com.solrolin.app.mlsinvn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlsinvline;

import java.math.BigDecimal;

public class MlsinvlineDefaultsApplier extends DatabaseDefaultsApplier {
    private final BigDecimal zero = BigDecimal.ZERO;
    @Override
    public void applyDefaults(Object applicant , ValueContext[] vc) {
        super.applyDefaults(applicant, vc);
        Mlsinvline mlsinvline = (Mlsinvline)applicant;
        // Runs after the base defaults, so a zero price replaces any net price they set.
        BigDecimal netPrice =  zero;
        mlsinvline.setNetPrice(netPrice);
    }

    @Override
    public void initialize(ValueContext[] vc) {
        super.initialize(vc);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
}
