/*
 * Copies unit-of-measure and quantity values from the surrounding value contexts into a new
 * InvtrnlineBatch, putting zero or one in place of missing numbers. Only applyDefaults does any
 * work; initialize and cleanup are empty.
 */
package com.solrolin.app.invtrnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.InvtrnlineBatch;

import java.math.BigDecimal;

public class InvtrnlineBatchDefaultsApplier
        implements DefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        InvtrnlineBatch invtrnlineBatch = (InvtrnlineBatch) applicant;
        // read the values from the value contexts
        final String uom = (String) ValueContextUtility.findValue(valueContexts, uomFieldName);
        // Each lookup is by field name, and each cast assumes that name holds a String or
        // BigDecimal; a context with another type under that name fails here with
        // ClassCastException.
        final String uomId = (String) ValueContextUtility.findValue(valueContexts, uomIdFieldName);
        final BigDecimal uomQty = (BigDecimal) ValueContextUtility.findValue(valueContexts, uomQtyFieldName);
        final BigDecimal uomRatio = (BigDecimal) ValueContextUtility.findValue(valueContexts, uomRatioFieldName);
        final BigDecimal stkQty = (BigDecimal) ValueContextUtility.findValue(valueContexts, stkQtyFieldName);

        // setup the value for the applicant
        invtrnlineBatch.setUomQty(uomQty == null ? bigDecimalZERO : uomQty);
        // A missing quantity becomes zero and a missing ratio becomes one; for example, contexts
        // holding only uomQty 5 give uomQty 5, uomRatio 1 and stkQty 0.
        invtrnlineBatch.setUomRatio(uomRatio == null ? bigDecimalONE : uomRatio);
        invtrnlineBatch.setStkQty(stkQty == null ? bigDecimalZERO : stkQty);
        // uom and uomId are copied exactly as found, so they stay null when no context carries
        // them.
        invtrnlineBatch.setUom(uom);
        invtrnlineBatch.setUomId(uomId);

    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * These names must match the field names the value contexts use, or findValue returns nothing
     * for them.
     */
    private final String uomFieldName = "uom";
    private final String uomIdFieldName = "uomId";
    private final String uomQtyFieldName = "uomQty";
    private final String uomRatioFieldName = "uomRatio";
    private final String stkQtyFieldName = "stkQty";

}
