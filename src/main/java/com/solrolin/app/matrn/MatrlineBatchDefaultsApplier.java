/*
 * Sets starting unit-of-measure values on a new MatrlineBatch from its parent Matrline. initialize
 * must run first, because it finds the Matrline value context among those passed in. applyDefaults
 * then copies uom, uomId and uomRatio from that context and sets stkQty from the same uomRatio.
 * cleanup drops the context, so a call after cleanup, or one with no Matrline context found, sets
 * only uomQty.
 */
package com.solrolin.app.matrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Matrline;
import com.bririren.pst.entity.MatrlineBatch;

import java.math.BigDecimal;

public class MatrlineBatchDefaultsApplier implements DefaultsApplier {

    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private String PROPERTY_UOM = "uom";
    private String PROPERTY_UOM_RATIO = "uomRatio";
    private String PROPERTY_STK_QTY = "stkQty";
    private String PROPERTY_UOM_ID = "uomId";
    /**
     * Set by initialize and cleared by cleanup; it is shared by every applyDefaults call in
     * between.
     */
    private ValueContext matrlineValueContext;

    @Override
    public void applyDefaults(Object entity, ValueContext[] thisValueContexts) {
        MatrlineBatch matrlineBatch = (MatrlineBatch) entity;

        if (matrlineValueContext != null) {
            matrlineBatch.setUom((String) matrlineValueContext.getContextValue(PROPERTY_UOM));
            matrlineBatch.setUomRatio((BigDecimal) matrlineValueContext.getContextValue(PROPERTY_UOM_RATIO));
            matrlineBatch.setUomId((String) matrlineValueContext.getContextValue(PROPERTY_UOM_ID));
            // A parent with uomRatio 12 gives the batch stkQty 12, matching its uomQty of one.
            matrlineBatch.setStkQty((BigDecimal) matrlineValueContext.getContextValue(PROPERTY_UOM_RATIO));
        }

        // uomQty is always one, so stkQty is one unit times uomRatio.
        matrlineBatch.setUomQty(bigDecimalONE);
    }

    @Override
    public void initialize(ValueContext[] thisValueContexts) {
        // Found by the Matrline class name; a missing context leaves this null, and applyDefaults
        // then skips the copy.
        matrlineValueContext = ValueContextUtility.findValueContext(thisValueContexts, Matrline.class.getName());
    }

    @Override
    public void cleanup() {
        matrlineValueContext = null;
    }
}
