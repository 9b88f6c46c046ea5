/*
 * Fills a new batch row from values found in the supplied contexts, using neutral numbers where a
 * value is absent. initialize and cleanup keep no state, so a single instance can be applied
 * repeatedly.
 */
package com.solrolin.app.invinn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.InvinlineBatch;

import java.math.BigDecimal;

public class InvinlineBatchDefaultsApplier implements DefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] context) {
        InvinlineBatch invinlineBatch = (InvinlineBatch) applicant;

        // Each value is looked up by the field name the context stores it under. The casts require
        // uom and uomId to be strings and the three numbers to be BigDecimals.
        String uom = (String) ValueContextUtility.findValue(context, uomFieldName);
        String uomId = (String) ValueContextUtility.findValue(context, uomIdFieldName);
        BigDecimal uomQty = (BigDecimal) ValueContextUtility.findValue(context, uomQtyFieldName);
        BigDecimal uomRatio = (BigDecimal) ValueContextUtility.findValue(context, uomRatioFieldName);
        BigDecimal stkQty = (BigDecimal) ValueContextUtility.findValue(context, stkQtyFieldName);

        // Missing quantities become zero and a missing ratio becomes one. For example, a context
        // with uomQty 5 and no uomRatio or stkQty gives uomQty 5, uomRatio 1 and stkQty 0.
        invinlineBatch.setUomQty(uomQty==null ? bigDecimalZERO: uomQty);
        invinlineBatch.setUomRatio(uomRatio == null? bigDecimalONE: uomRatio);
        invinlineBatch.setStkQty(stkQty == null? bigDecimalZERO: stkQty);

        // The unit and unit id are copied as found, so they remain null when the context does not
        // carry them.
        invinlineBatch.setUom(uom);
        invinlineBatch.setUomId(uomId);
    }

    @Override
    public void initialize(ValueContext[] contexts) {
    }

    @Override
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
