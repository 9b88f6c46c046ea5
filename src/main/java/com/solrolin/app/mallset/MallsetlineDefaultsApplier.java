/*
 * Fills a new Mallsetline with defaults: the base database defaults first, then zero for amt,
 * mallRate, revRate and revAmt. initialize and cleanup only delegate to the base class.
 */
package com.solrolin.app.mallset;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mallsetline;

import java.math.BigDecimal;

public class MallsetlineDefaultsApplier extends DatabaseDefaultsApplier {

    private BigDecimal dsicNum;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first, so the zeros below replace any value it set for these four
        // fields; applicant must be a Mallsetline or the cast fails.
        super.applyDefaults(applicant, valueContexts);
        Mallsetline mallsetline = (Mallsetline) applicant;

        
        mallsetline.setAmt(BigDecimal.ZERO);

        mallsetline.setMallRate(BigDecimal.ZERO);
        mallsetline.setRevRate(BigDecimal.ZERO);
        mallsetline.setRevAmt(BigDecimal.ZERO);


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
