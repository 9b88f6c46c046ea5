/*
 * Fills a new In3plline with starting values after the superclass has applied its own defaults:
 * line type 'S', a quantity, stock quantity and unit ratio of one, a zero net price, volume and
 * unit weight, and "Kg" as the weight unit.
 */
package com.solrolin.app.in3pln;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.In3plline;

import java.math.BigDecimal;

public class In3pllineDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so the fixed values set below replace any it gave to the same
        // fields.
        super.applyDefaults(applicant, valueContexts);

        In3plline in3plline = (In3plline) applicant;
        in3plline.setLineType(defaultLineType);
        in3plline.setUomQty(oneAmount);
        in3plline.setStkQty(oneAmount);
        in3plline.setUomRatio(oneAmount);
        in3plline.setNetPrice(zeroAmount);
        in3plline.setVolumn(zeroAmount);
        in3plline.setUnitWeight(zeroAmount);
        in3plline.setUnitWeightUom(uomKg);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    private final Character defaultLineType = new Character('S');
    private final BigDecimal zeroAmount = BigDecimal.ZERO;
    private final BigDecimal oneAmount = BigDecimal.ONE;
    private final String uomKg = "Kg";
}
