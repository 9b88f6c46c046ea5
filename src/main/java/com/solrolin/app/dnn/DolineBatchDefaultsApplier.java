/*
 * Fills a new DolineBatch from values supplied by the surrounding context. The unit of measure and
 * its ID are copied as found, missing quantities default to zero, and a missing ratio defaults to
 * one. initialize and cleanup do nothing, so the applier holds no state between calls.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.DolineBatch;

import java.math.BigDecimal;

public class DolineBatchDefaultsApplier implements DefaultsApplier{
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    
    private final String uomFieldName = "uom";
    private final String uomIdFieldName = "uomId";
    private final String uomQtyFieldName = "uomQty";
    private final String uomRatioFieldName = "uomRatio";
    private final String stkQtyFieldName = "stkQty";

    
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant is cast without a check, so it must be a DolineBatch.
        DolineBatch dolineBatch = (DolineBatch) applicant;
        String uom = (String) ValueContextUtility.findValue(valueContexts, uomFieldName);
        String uomId = (String) ValueContextUtility.findValue(valueContexts, uomIdFieldName);
        BigDecimal uomQty = (BigDecimal) ValueContextUtility.findValue(valueContexts, uomQtyFieldName);
        BigDecimal uomRatio = (BigDecimal) ValueContextUtility.findValue(valueContexts, uomRatioFieldName);
        BigDecimal stkQty = (BigDecimal) ValueContextUtility.findValue(valueContexts, stkQtyFieldName);
        
        // For example, contexts giving uomQty 12 and no ratio or stkQty produce uomQty 12,
        // uomRatio 1 and stkQty 0.
        dolineBatch.setUomQty(uomQty == null ? bigDecimalZERO : uomQty);
        dolineBatch.setUomRatio(uomRatio == null ? bigDecimalONE: uomRatio);
        dolineBatch.setStkQty(stkQty == null ? bigDecimalZERO : stkQty);
        // uom and uomId are set even when null, overwriting any value already on the bean.
        dolineBatch.setUom(uom);
        dolineBatch.setUomId(uomId);
    }

    @Override
    public void initialize(ValueContext[] valueContext) {
    }

    @Override
    public void cleanup() {
    }
}
