/*
 * Sets the starting values of each new charge line. After the superclass applies its database
 * defaults, qty becomes 1, list and net price become 0, and the discount fields take the system
 * default discount.
 */
package com.solrolin.app.job3pl;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Whchargeline;

import java.math.BigDecimal;

public class WhchargelineDefaultsApplier extends DatabaseDefaultsApplier {
    
    public WhchargelineDefaultsApplier() {
    }
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] contexts) {
        // super runs first, so the values below override any database default for the same fields.
        super.applyDefaults(applicant, contexts);
        final Whchargeline whchargeline = (Whchargeline) applicant;
        whchargeline.setQty(BigDecimal.ONE);
        whchargeline.setListPrice(BigDecimal.ZERO);
        whchargeline.setNetPrice(BigDecimal.ZERO);
        whchargeline.setDiscChr(discChr);
        whchargeline.setDiscNum(discNum);
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
    }
    
    /**
     * The default is read once, when this applier is created, so later changes to it are not seen
     * by this instance.
     */
    private final String discChr = com.solrolin.epbett.util.EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = com.solrolin.epbett.util.EpbCommonSysUtility.getDefDiscNum();
    
}
