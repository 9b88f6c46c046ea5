package com.solrolin.app.worpt;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Worptline;

import java.math.BigDecimal;

/**
 * Fills each new Worptline with operation type 'I', zero repair, good and bad quantities, zero
 * hours used, and a reported-unit ratio of one; the value contexts are ignored, and initialize and
 * cleanup do nothing.
 */
public class WorptlineDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        Worptline worptline = (Worptline) applicant;        
        worptline.setOptType(optTypeI);
        worptline.setRepairQty(BigDecimal.ZERO);
        worptline.setGoodQty(BigDecimal.ZERO);
        worptline.setBadQty(BigDecimal.ZERO);
        worptline.setHrsUsed(BigDecimal.ZERO);
        worptline.setRptUomRatio(BigDecimal.ONE);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    private final Character optTypeI = new Character('I');
}
