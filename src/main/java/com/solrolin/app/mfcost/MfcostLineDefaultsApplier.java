/*
 * Supplies starting values for a new cost line: database defaults are applied first, and then a
 * fixed set of values is written on top.
 */
package com.solrolin.app.mfcost;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.MfcostLine;

import java.math.BigDecimal;

public class MfcostLineDefaultsApplier
extends DatabaseDefaultsApplier{

    public MfcostLineDefaultsApplier() {
    }
    /**
     * Casts applicant to MfcostLine, so any other type fails with ClassCastException. The values
     * are set after the superclass call, so they replace anything it assigned to the same fields.
     * distFlg becomes 'N', and each of the thirteen cost and hour fields becomes zero.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        MfcostLine mfcostLine = (MfcostLine)applicant;
        mfcostLine.setDistFlg(characterN);
        mfcostLine.setLbCost(BigDecimal.ZERO);
        mfcostLine.setFohCost(BigDecimal.ZERO);
        mfcostLine.setVohCost(BigDecimal.ZERO);
        mfcostLine.setOptCost(BigDecimal.ZERO);
        mfcostLine.setDistLbCost(BigDecimal.ZERO);
        mfcostLine.setDistFohCost(BigDecimal.ZERO);
        mfcostLine.setDistVohCost(BigDecimal.ZERO);
        mfcostLine.setDistOptCost(BigDecimal.ZERO);
        mfcostLine.setTotalLbCost(BigDecimal.ZERO);
        mfcostLine.setTotalFohCost(BigDecimal.ZERO);
        mfcostLine.setTotalVohCost(BigDecimal.ZERO);
        mfcostLine.setTotalOptCost(BigDecimal.ZERO);
        mfcostLine.setTotalHrs(BigDecimal.ZERO);
    }
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }
    public void cleanup() {
        super.cleanup();
    }
    private final Character characterN = new Character('N');
}
