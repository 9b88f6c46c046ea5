/*
 * Gives each new settlement line zero mall rate, revenue rate, revenue amount and amount, line
 * type 'C' and sign '+'. Database defaults from the superclass are applied first, so these values
 * replace any it set for the same fields.
 */
package com.solrolin.app.mallsetn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mallsetline;

import java.math.BigDecimal;

public class MallsetlineDefaultsApplier extends DatabaseDefaultsApplier {
    
    /**
     * Shared by every line this applier fills; Character and BigDecimal are immutable, so one
     * instance serves all.
     */
    private final Character characterC = new Character('C');
    private final Character lineSign = new Character('+');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public MallsetlineDefaultsApplier() {
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }
    
    public void applyDefaults(Object applicant, ValueContext valueContexts[]) {
        super.applyDefaults(applicant, valueContexts);
        // The applicant must be a Mallsetline, otherwise this cast throws ClassCastException.
        Mallsetline mallsetline = (Mallsetline) applicant;
        
        BigDecimal mallRate = bigDecimalZERO;
        BigDecimal revRate = bigDecimalZERO;
        BigDecimal revAmt = bigDecimalZERO;
        BigDecimal amt = bigDecimalZERO;
        mallsetline.setMallRate(mallRate);
        mallsetline.setRevRate(revRate);
        mallsetline.setRevAmt(revAmt);
        mallsetline.setAmt(amt);
        mallsetline.setLineType(characterC);
        mallsetline.setLineSign(lineSign);

    }
    
    public void cleanup() {
        super.cleanup();
    }

}
