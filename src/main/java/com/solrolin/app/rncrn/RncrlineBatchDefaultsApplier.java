/*
 * Fills a new RncrlineBatch from values looked up by field name in the given value contexts, with
 * neutral numbers where a quantity or ratio is missing. initialize and cleanup do nothing, so
 * applyDefaults keeps no state between calls.
 */
package com.solrolin.app.rncrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.RncrlineBatch;

import java.math.BigDecimal;

public class RncrlineBatchDefaultsApplier implements DefaultsApplier{
  
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomFieldName = "uom";
    private final String uomIdFieldName = "uomId";  
    private final String uomQtyFieldName = "uomQty";
    private final String uomRatioFieldName = "uomRatio";
    private final String stkQtyFieldName = "stkQty";

    @Override
    public void initialize(ValueContext[] argValueContexts) {        
        /*do nothing*/
    }
    
    @Override   
    public void applyDefaults(Object argEntityInstance, ValueContext[] argValueContexts) {
        // The entity must be an RncrlineBatch, or this cast throws ClassCastException.
        RncrlineBatch vlineBatch = (RncrlineBatch) argEntityInstance;        
        String uom;
        String uomId;
        BigDecimal uomQty;
        BigDecimal uomRatio;
        BigDecimal stkQty;
        uom = (String) ValueContextUtility.findValue(argValueContexts, uomFieldName);
        uomId = (String) ValueContextUtility.findValue(argValueContexts, uomIdFieldName);
        uomQty = (BigDecimal) ValueContextUtility.findValue(argValueContexts, uomQtyFieldName);
        uomRatio = (BigDecimal) ValueContextUtility.findValue(argValueContexts, uomRatioFieldName);
        stkQty = (BigDecimal) ValueContextUtility.findValue(argValueContexts, stkQtyFieldName);
        // A missing quantity becomes zero and a missing ratio becomes one. For example, contexts
        // holding only uomQty 5 give uomQty 5, uomRatio 1 and stkQty 0.
        vlineBatch.setUomQty(uomQty == null ? bigDecimalZERO : uomQty);                        
        vlineBatch.setUomRatio(uomRatio == null ? bigDecimalONE : uomRatio);   
        vlineBatch.setStkQty(stkQty == null ? bigDecimalZERO : stkQty);   
        // uom and uomId have no fallback, so a value absent from the contexts leaves the field
        // null.
        vlineBatch.setUom(uom);   
        vlineBatch.setUomId(uomId);   
        
    }

    @Override
    public void cleanup() {
        /*do nothing*/
    }

}
