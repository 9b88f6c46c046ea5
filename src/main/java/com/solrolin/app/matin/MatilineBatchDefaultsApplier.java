package com.solrolin.app.matin;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Matiline;
import com.bririren.pst.entity.MatilineBatch;

import java.math.BigDecimal;

/**
 * Fills a new batch row from the Matiline row it belongs to, so its unit of measure follows the
 * parent line and its stock quantity is one such unit (the line's uomRatio).
 */
public class MatilineBatchDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // applicant must be a MatilineBatch; any other type fails here with a ClassCastException.
        MatilineBatch matilineBatch = (MatilineBatch) applicant;
        // Without a parent line context the uom fields stay unset; only uomQty is still defaulted.
        if (matilineValueContext != null) {
            matilineBatch.setUom((String) matilineValueContext.getContextValue(PROPERTY_UOM));
            matilineBatch.setUomRatio((BigDecimal) matilineValueContext.getContextValue(PROPERTY_UOM_RATIO));
            matilineBatch.setUomId((String) matilineValueContext.getContextValue(PROPERTY_UOM_ID));
            // stkQty takes the ratio because the row starts at one uom unit; for example, a ratio
            // of 12 gives stkQty 12 for uomQty 1.
            matilineBatch.setStkQty((BigDecimal) matilineValueContext.getContextValue(PROPERTY_UOM_RATIO));
        }
        // Set on every call, even with no parent context, so a batch always starts at one unit.
        matilineBatch.setUomQty(bigDecimalONE);
    }

    public void initialize(ValueContext[] valueContexts) {
        // Looked up once per session here and reused by every applyDefaults call until cleanup.
        matilineValueContext = ValueContextUtility.findValueContext(valueContexts, Matiline.class.getName());
    }

    public void cleanup() {
        // Dropped at cleanup so an applyDefaults call without a new initialize takes the
        // no-context path instead of reusing an old line.
        matilineValueContext = null;
    }
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private ValueContext matilineValueContext;
    private String PROPERTY_UOM = "uom";
    private String PROPERTY_UOM_RATIO = "uomRatio";
    private String PROPERTY_STK_QTY = "stkQty";
    private String PROPERTY_UOM_ID = "uomId";
}
