/*
 * Gives a new SochglineSbom its starting values: line type 'S', quantity one, price zero and
 * option flag 'N'.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SochglineSbom;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class SochglineSbomDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SochglineSbomDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The bean must be a SochglineSbom, or the cast throws before any field is set. No lookups are
     * made, so nothing here can fail after the cast.
     */
    public void applyDefaults(Object bean, ValueContext[] valueContexts) {
        final SochglineSbom sochglineSbom = (SochglineSbom) bean;
        sochglineSbom.setLineType(characterS);
        sochglineSbom.setQty(bigDecimalONE);
        sochglineSbom.setPrice(bigDecimalZERO);
        sochglineSbom.setOptionFlg(characterN);

    }

    public void cleanup() {
    }
}
