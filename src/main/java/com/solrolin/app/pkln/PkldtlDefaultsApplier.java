/*
 * Gives each new Pkldtl bean fixed starting values: line type 'S', a quantity, unit ratio and
 * stock quantity of one, a unit weight and volume of zero, and a weight unit of "Kg". initialize
 * and cleanup do nothing.
 */
package com.solrolin.app.pkln;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Pkldtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Description: This default applier for block Pkldtl.
 */
public class PkldtlDefaultsApplier implements DefaultsApplier {

    /**
     * BigDecimal and Character are immutable, so every bean this applier fills can share these
     * instances.
     */
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";

    private final ApplicationHomeVariable applicationHomeVariable;

    public PkldtlDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if the applicant is not a Pkldtl.
        Pkldtl pkldtl = (Pkldtl) applicant;

        pkldtl.setLineType(characterS);
        pkldtl.setUomQty(bigDecimalONE);
        pkldtl.setUomRatio(bigDecimalONE);
        pkldtl.setStkQty(bigDecimalONE);
        pkldtl.setUnitWeight(bigDecimalZERO);
        pkldtl.setUnitWeightUom(uomKG);
        pkldtl.setVolumn(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
