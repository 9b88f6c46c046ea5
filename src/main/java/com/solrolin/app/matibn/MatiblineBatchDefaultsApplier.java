/*
 * Defaults a MatiblineBatch from the Matibline value context that initialize locates, so calls run
 * initialize, then applyDefaults for each new row, then cleanup. That context is the only state
 * kept between calls. From it, uom, uomId and uomRatio are copied and stkQty is set to the ratio,
 * while uomQty is always 1.
 */
package com.solrolin.app.matibn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Matibline;
import com.bririren.pst.entity.MatiblineBatch;

import java.math.BigDecimal;

/**
 * Fills a new batch row from the Matibline row it belongs to, so its unit of measure follows the
 * parent line and its stock quantity is one such unit (the line's uomRatio).
 */
public class MatiblineBatchDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        MatiblineBatch matiblineBatch = (MatiblineBatch) applicant;
        // Without a Matibline context, only uomQty is set and the unit fields keep whatever the
        // row already held.
        if (matiblineValueContext != null) {
            matiblineBatch.setUom((String) matiblineValueContext.getContextValue(PROPERTY_UOM));
            matiblineBatch.setUomRatio((BigDecimal) matiblineValueContext.getContextValue(PROPERTY_UOM_RATIO));
            matiblineBatch.setUomId((String) matiblineValueContext.getContextValue(PROPERTY_UOM_ID));
            // stkQty is uomQty times uomRatio, and uomQty is 1, so a ratio of 12 gives stkQty 12.
            matiblineBatch.setStkQty((BigDecimal) matiblineValueContext.getContextValue(PROPERTY_UOM_RATIO));
        }
        matiblineBatch.setUomQty(bigDecimalONE);
    }

    public void initialize(ValueContext[] valueContexts) {
        matiblineValueContext = ValueContextUtility.findValueContext(valueContexts, Matibline.class.getName());
    }

    public void cleanup() {
        matiblineValueContext = null;
    }
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private ValueContext matiblineValueContext;
    private String PROPERTY_UOM = "uom";
    private String PROPERTY_UOM_RATIO = "uomRatio";
    private String PROPERTY_STK_QTY = "stkQty";
    private String PROPERTY_UOM_ID = "uomId";
}
