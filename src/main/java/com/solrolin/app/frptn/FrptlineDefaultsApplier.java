/*
 * Fills a Frptline entity with fixed defaults after the inherited database defaults run: left and
 * right move flags 'I', sum flags 'N', Drcr flags 'D', and ratios of one. applyDefaults casts its
 * applicant, so anything other than a Frptline throws ClassCastException. initialize and cleanup
 * just delegate to the superclass.
 */
package com.solrolin.app.frptn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Frptline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class FrptlineDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Running super first means these fixed values overwrite anything it set on the same
        // fields.
        super.applyDefaults(applicant, valueContexts);
        Frptline frptline = (Frptline) applicant;

        Character lMoveFlg = characterI;
        Character rMoveFlg = characterI;
        Character lSumFlg = characterN;
        Character rSumFlg = characterN;
        Character lDrcrFlg = characterD;
        Character rDrcrFlg = characterD;
        BigDecimal lRatio = bigDecimalONE;
        BigDecimal rRatio = bigDecimalONE;

        frptline.setLMoveFlg(lMoveFlg);
        frptline.setRMoveFlg(rMoveFlg);
        frptline.setLSumFlg(lSumFlg);
        frptline.setRSumFlg(rSumFlg);
        frptline.setLDrcrFlg(lDrcrFlg);
        frptline.setRDrcrFlg(rDrcrFlg);
        frptline.setLRatio(lRatio);
        frptline.setRRatio(rRatio);

    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    public FrptlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * Field initializers run before the constructor body despite their position, so these
     * constants are ready before any applyDefaults call.
     */
    private final Character characterI = new Character('I');
    private final Character characterN = new Character('N');
    private final Character characterD = new Character('D');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

}
