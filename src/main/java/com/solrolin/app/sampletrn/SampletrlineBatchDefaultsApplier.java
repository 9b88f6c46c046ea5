/*
 * Sets the quantity and unit fields of a SampletrlineBatch from the value contexts passed to
 * applyDefaults, looking them up by the names uom, uomId, uomQty, uomRatio and stkQty. initialize
 * and cleanup do nothing, so each applyDefaults call stands alone.
 */
package com.solrolin.app.sampletrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.SampletrlineBatch;

import java.math.BigDecimal;

public class SampletrlineBatchDefaultsApplier
        implements DefaultsApplier {

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException for any applicant that is not a SampletrlineBatch.
        final SampletrlineBatch line = (SampletrlineBatch) applicant;
        final String uom = (String) ValueContextUtility.findValue(valueContexts, uomFieldName);
        final String uomId = (String) ValueContextUtility.findValue(valueContexts, uomIdFieldName);
        BigDecimal uomQty = (BigDecimal) ValueContextUtility.findValue(valueContexts, uomQtyFieldName);
        BigDecimal uomRatio = (BigDecimal) ValueContextUtility.findValue(valueContexts, uomRatioFieldName);
        BigDecimal stkQty = (BigDecimal) ValueContextUtility.findValue(valueContexts, stkQtyFieldName);

        // A missing quantity becomes zero and a missing ratio becomes one. For example, contexts
        // holding only uomQty 5 give uomQty 5, uomRatio 1 and stkQty 0, while uom and uomId are
        // copied even when they are null.
        line.setUomQty(uomQty == null ? bigDecimalZERO : uomQty);
        line.setUomRatio(uomRatio == null ? bigDecimalONE : uomRatio);
        line.setStkQty(stkQty == null ? bigDecimalZERO : stkQty);
        line.setUom(uom);
        line.setUomId(uomId);
    }

    public void cleanup() {
    }
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomFieldName = "uom";
    private final String uomIdFieldName = "uomId";
    private final String uomQtyFieldName = "uomQty";
    private final String uomRatioFieldName = "uomRatio";
    private final String stkQtyFieldName = "stkQty";
}
