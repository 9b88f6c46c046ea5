/*
 * Fills each new MfcostLine with starting values after the superclass has applied its database
 * defaults. Every cost, distribution, total and hour field gets BigDecimal zero, and the
 * distribution flag gets 'N'. initialize and cleanup only delegate to the superclass.
 */
package com.solrolin.app.mfcostn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.MfcostLine;

import java.math.BigDecimal;

public class MfcostLineDefaultsApplier extends DatabaseDefaultsApplier {
    @Override
    public void applyDefaults(Object applicant, ValueContext[] reference) {
        // The superclass runs first, so the values set below replace anything it assigned to the
        // same fields.
        super.applyDefaults(applicant, reference);
        // The applicant must be an MfcostLine; any other object throws ClassCastException here.
        MfcostLine mfcostLine = (MfcostLine) applicant;
        mfcostLine.setLbCost(zero);
        mfcostLine.setFohCost(zero);
        mfcostLine.setVohCost(zero);
        mfcostLine.setOptCost(zero);
        mfcostLine.setDistLbCost(zero);
        mfcostLine.setDistFohCost(zero);
        mfcostLine.setDistVohCost(zero);
        mfcostLine.setDistOptCost(zero);
        mfcostLine.setTotalLbCost(zero);
        mfcostLine.setTotalFohCost(zero);
        mfcostLine.setTotalVohCost(zero);
        mfcostLine.setTotalOptCost(zero);
        mfcostLine.setTotalHrs(zero);
        mfcostLine.setDistFlg(flagN);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    
    private final Character flagN = 'N';
    /**
     * BigDecimal.ZERO is immutable, so one instance can be shared by every field set above.
     */
    private final BigDecimal zero = BigDecimal.ZERO;
}
