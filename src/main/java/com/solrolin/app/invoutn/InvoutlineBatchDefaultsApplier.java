/*
 * Fills a new InvoutlineBatch from the values found in the value contexts under uom, uomId,
 * uomQty, uomRatio and stkQty. Missing quantities default to zero and a missing ratio to one,
 * while uom and uomId are copied as found, null included. initialize and cleanup do nothing.
 */
package com.solrolin.app.invoutn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.InvoutlineBatch;

import java.math.BigDecimal;

public class InvoutlineBatchDefaultsApplier implements DefaultsApplier{
    
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomFieldName = "uom";
    private final String uomIdFieldName = "uomId";
    private final String uomQtyFieldName = "uomQty";
    private final String uomRatioFieldName = "uomRatio";
    private final String stkQtyFieldName = "stkQty";
    
    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        InvoutlineBatch invoutlineBatch = (InvoutlineBatch) applicant;
        String uom = (String) ValueContextUtility.findValue(valueContexts,uomFieldName);
        String uomId = (String) ValueContextUtility.findValue(valueContexts, uomIdFieldName);
        BigDecimal uomQty = (BigDecimal) ValueContextUtility.findValue(valueContexts, uomQtyFieldName);
        BigDecimal uomRatio = (BigDecimal) ValueContextUtility.findValue(valueContexts, uomRatioFieldName);
        BigDecimal stkQty = (BigDecimal) ValueContextUtility.findValue(valueContexts, stkQtyFieldName);
        // For example, contexts holding only a uomQty of 5 give uomQty 5, uomRatio 1 and stkQty 0;
        // stkQty is not derived from uomQty and the ratio here.
        invoutlineBatch.setUomQty(uomQty == null ? bigDecimalZERO:uomQty);
        invoutlineBatch.setUomRatio(uomRatio == null ? bigDecimalONE:uomRatio);
        invoutlineBatch.setStkQty(stkQty == null ? bigDecimalZERO:stkQty);
        invoutlineBatch.setUom(uom);
        invoutlineBatch.setUomId(uomId);
    }

    public void cleanup() {
    }
}
