/*
 * Gives a new FgrlineBatch stock and unit quantities of one. When initialize found a parent
 * Fgrline context, it also copies that context's unit of measure, ratio and unit id, and sets
 * stock quantity to one times the ratio. cleanup drops the context, so a later applyDefaults
 * without a new initialize leaves both quantities at one and the unit fields unset.
 */
package com.solrolin.app.fgrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Fgrline;
import com.bririren.pst.entity.FgrlineBatch;

import java.math.BigDecimal;

public class FgrlineBatchDefaultsApplier implements DefaultsApplier {

    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    private String PROPERTY_UOM = "uom";
    private String PROPERTY_UOM_RATIO = "uomRatio";
    private String PROPERTY_UOM_ID = "uomId";
    private ValueContext fgrlineValueContext;

    public FgrlineBatchDefaultsApplier() {
    }

    public void applyDefaults(Object applicant, ValueContext[] parentContexts) {
        FgrlineBatch fgrlineBatch = (FgrlineBatch) applicant;
        BigDecimal uomQty = bigDecimalONE;
        fgrlineBatch.setStkQty(bigDecimalONE);
        fgrlineBatch.setUomQty(uomQty);
        if (fgrlineValueContext != null) {
            fgrlineBatch.setUom((String) fgrlineValueContext.getContextValue(PROPERTY_UOM));
            BigDecimal uomRatio = (BigDecimal) fgrlineValueContext.getContextValue(PROPERTY_UOM_RATIO);
            fgrlineBatch.setUomRatio(uomRatio);
            fgrlineBatch.setUomId((String) fgrlineValueContext.getContextValue(PROPERTY_UOM_ID));
            // Example: a ratio of 12 gives stkQty 1 × 12 = 12, replacing the default of one set
            // above.
            BigDecimal stkQty = uomQty.multiply(uomRatio);
            fgrlineBatch.setStkQty(stkQty);
        }
    }

    public void initialize(ValueContext[] parentContexts) {
        fgrlineValueContext = ValueContextUtility.findValueContext(parentContexts, Fgrline.class.getName());
    }

    public void cleanup() {
        fgrlineValueContext = null;
    }
}
