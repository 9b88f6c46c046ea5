/*
 * Fills a new InvtakelineBin with defaults: the superclass defaults first, then binQty and
 * actBinQty set to zero, while initialize and cleanup only delegate to the superclass.
 */
package com.solrolin.app.invtaken;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.InvtakelineBin;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class InvtakelineBinDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first so the zero quantities below override anything the superclass set for the
        // same fields.
        super.applyDefaults(applicant, valueContexts);
        InvtakelineBin invtakelineBin = (InvtakelineBin) applicant;
       
        invtakelineBin.setBinQty(this.bigDecimalZERO);
        invtakelineBin.setActBinQty(this.bigDecimalZERO);
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
    }
    
    private final Character characterS = new Character('S'); //NOI18N
    private final Character characterN = new Character('N'); //NOI18N
    
    /**
     * BigDecimal is immutable, so one ZERO instance can be shared by every entity this applier
     * fills.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public InvtakelineBinDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
