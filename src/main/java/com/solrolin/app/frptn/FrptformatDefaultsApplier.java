/*
 * Gives each new format row the same fixed starting values on both the left and right sides, after
 * the inherited database defaults have been applied. The constant objects are created once per
 * applier and reused for every row, while initialize and cleanup only delegate to the superclass.
 */
package com.solrolin.app.frptn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Frptformat;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class FrptformatDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first, so the ten values set below replace anything the superclass put into those
        // same fields.
        super.applyDefaults(applicant, valueContexts);
        // The cast throws ClassCastException for anything but a Frptformat, so this applier fits
        // only the format block.
        Frptformat frptformat = (Frptformat) applicant;
        // Both sides start the same: account type 'G', move flag 'I', sum flag 'N', drcr flag 'D',
        // and a ratio of 1.
        Character lAccType = this.characterG;
        Character rAccType = this.characterG;
        Character lMoveFlg = this.characterI;
        Character rMoveFlg = this.characterI;
        Character lSumFlg = this.characterN;
        Character rSumFlg = this.characterN;
        Character lDrcrFlg = this.characterD;
        Character rDrcrFlg = this.characterD;
        BigDecimal lRatio = this.bigDecimalONE;
        BigDecimal rRatio = this.bigDecimalONE;
        frptformat.setLAccType(lAccType);
        frptformat.setRAccType(rAccType);
        frptformat.setLMoveFlg(lMoveFlg);
        frptformat.setRMoveFlg(rMoveFlg);
        frptformat.setLSumFlg(lSumFlg);
        frptformat.setRSumFlg(rSumFlg);
        frptformat.setLDrcrFlg(lDrcrFlg);
        frptformat.setRDrcrFlg(rDrcrFlg);
        frptformat.setLRatio(lRatio);
        frptformat.setRRatio(rRatio);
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
     * Declared after the methods, but as field initializers they are assigned before the
     * constructor body, so they are ready before applyDefaults can be called.
     */
    private final Character characterG = new Character('G');
    private final Character characterI = new Character('I');
    private final Character characterN = new Character('N');
    private final Character characterD = new Character('D');
    /**
     * Every row receives the same BigDecimal.ONE instance; BigDecimal is immutable, so no row can
     * alter another row's ratio.
     */
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public FrptformatDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
        
}
