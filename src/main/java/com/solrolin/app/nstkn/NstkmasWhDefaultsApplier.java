/*
 * Gives new NstkmasWh records their defaults: inherited defaults come first, then maxQty and
 * minQty are set to zero, overriding any inherited value. initialize and cleanup just delegate.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasWh;

import java.math.BigDecimal;

public class NstkmasWhDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);

        NstkmasWh nstkmasWh = (NstkmasWh) applicant;
        nstkmasWh.setMaxQty(BigDecimal.ZERO);
        nstkmasWh.setMinQty(BigDecimal.ZERO);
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
