/*
 * Fills each new report line with fixed defaults after the base database defaults are applied:
 * both sides get move flag 'I', sum flag 'N', debit/credit flag 'D' and ratio 1.
 */
package com.solrolin.app.frpt;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Frptline;

import java.math.BigDecimal;

public class FrptlineDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first, so the values set below override anything it set for these
        // fields.
        super.applyDefaults(applicant, valueContexts);
        Frptline frptline = (Frptline) applicant;
        frptline.setLMoveFlg(characterI);
        frptline.setRMoveFlg(characterI);
        frptline.setLSumFlg(characterN);
        frptline.setRSumFlg(characterN);
        frptline.setLDrcrFlg(characterD);
        frptline.setRDrcrFlg(characterD);
        // A ratio of one leaves amounts unchanged by default.
        frptline.setLRatio(BigDecimal.ONE);
        frptline.setRRatio(BigDecimal.ONE);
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
     * One instance per flag value is shared by every line this applier fills in.
     */
    private final Character characterI = new Character('I');
    private final Character characterN = new Character('N');
    private final Character characterD = new Character('D');
}
