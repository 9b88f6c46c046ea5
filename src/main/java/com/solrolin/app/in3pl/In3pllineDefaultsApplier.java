/*
 * Supplies starting values for a new In3plline. The database defaults applier fills the line
 * first, then line type, quantities, ratio, weight, weight unit, volume and net price are
 * overwritten with fixed values; initialize and cleanup only delegate to the parent.
 */
package com.solrolin.app.in3pl;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.In3plline;

import java.math.BigDecimal;

public class In3pllineDefaultsApplier extends DatabaseDefaultsApplier{

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // super runs first, so the fixed values below win over any database default for the same
        // fields.
        super.applyDefaults(applicant, valueContexts);
        In3plline template = (In3plline) applicant;
        
        // The defaults are line type 'S', one unit at ratio one with stock quantity one, zero
        // weight in Kg, zero volume and zero net price. These values also satisfy the line block's
        // not-null checks on uomQty, stkQty, netPrice and unitWeight.
        template.setLineType(characterS);
        template.setUomQty(BigDecimal.ONE);
        template.setUomRatio(BigDecimal.ONE);
        template.setStkQty(BigDecimal.ONE);
        template.setUnitWeight(BigDecimal.ZERO);
        template.setUnitWeightUom(unitWeightUom);
        template.setVolumn(BigDecimal.ZERO);
        template.setNetPrice(BigDecimal.ZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);

    }

    public void cleanup() {
        super.cleanup();

    }

    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";
}
