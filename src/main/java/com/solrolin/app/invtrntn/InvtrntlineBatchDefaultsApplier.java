/*
 * Fills the quantity and unit fields of a new InvtrntlineBatch from values found in the supplied
 * value contexts. applyDefaults does all the work, and initialize and cleanup are empty. The
 * private constants hold the context field names and the fallback numbers.
 */
package com.solrolin.app.invtrntn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.InvtrntlineBatch;

import java.math.BigDecimal;

public class InvtrntlineBatchDefaultsApplier implements DefaultsApplier {

    @Override
    public void cleanup() {
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException if the applicant is not an InvtrntlineBatch. The casts below
        // do the same if a context value has a different type.
        InvtrntlineBatch invtrntlineBatch = (InvtrntlineBatch) applicant;
        String uom = (String) ValueContextUtility.findValue(valueContexts, uomFieldName);
        String uomId = (String) ValueContextUtility.findValue(valueContexts, uomIdFieldName);
        BigDecimal uomQty = (BigDecimal) ValueContextUtility.findValue(valueContexts, uomQtyFieldName);
        BigDecimal uomRatio = (BigDecimal) ValueContextUtility.findValue(valueContexts, uomRatioFieldName);
        BigDecimal stkQty = (BigDecimal) ValueContextUtility.findValue(valueContexts, stkQtyFieldName);
        // Missing quantities fall back to zero and the ratio to one, so contexts holding only
        // uomQty 5 give uomQty 5, uomRatio 1 and stkQty 0. stkQty is taken as found, not computed
        // from the other two.
        invtrntlineBatch.setUomQty(uomQty == null ? bigDecimalZERO : uomQty);
        invtrntlineBatch.setUomRatio(uomRatio == null ? bigDecimalONE : uomRatio);
        invtrntlineBatch.setStkQty(stkQty == null ? bigDecimalZERO : stkQty);
        // uom and uomId are copied even when null.
        invtrntlineBatch.setUom(uom);
        invtrntlineBatch.setUomId(uomId);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomFieldName = "uom";
    private final String uomIdFieldName = "uomId";
    private final String uomQtyFieldName = "uomQty";
    private final String uomRatioFieldName = "uomRatio";
    private final String stkQtyFieldName = "stkQty";
}
