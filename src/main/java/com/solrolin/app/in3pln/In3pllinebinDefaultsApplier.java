/*
 * Copies unit-of-measure settings from the owning In3plline onto a new In3pllinebin. initialize
 * finds the line's value context among the supplied contexts and keeps it, applyDefaults reads
 * uom, uomId and uomRatio from it, and cleanup drops it. initialize must therefore run before
 * applyDefaults for the values to be copied.
 */
package com.solrolin.app.in3pln;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.In3plline;
import com.bririren.pst.entity.In3pllinebin;

import java.math.BigDecimal;

public class In3pllinebinDefaultsApplier extends DatabaseDefaultsApplier {

    private ValueContext in3pllineValueContext;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);

        In3pllinebin in3pllinebin = (In3pllinebin) applicant;
        // If no In3plline context was found, or cleanup has already run, the bin keeps only the
        // superclass defaults.
        if (in3pllineValueContext != null) {
            in3pllinebin.setUom((String) in3pllineValueContext.getContextValue(PROPERTY_UOM));
            in3pllinebin.setUomId((String) in3pllineValueContext.getContextValue(PROPERTY_UOM_ID));
            in3pllinebin.setUomRatio((BigDecimal) in3pllineValueContext.getContextValue(PROPERTY_UOM_RATIO));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        in3pllineValueContext = ValueContextUtility.findValueContext(valueContexts, In3plline.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        in3pllineValueContext = null;
    }
    private String PROPERTY_UOM = "uom", PROPERTY_UOM_RATIO = "uomRatio", PROPERTY_UOM_ID = "uomId";
}
