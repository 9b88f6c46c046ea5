/*
 * Keeps a line's accStkQty in step with its accUomQty. getSourceFieldName reports accUomQty as the
 * input field and getTargetFieldNames reports accStkQty as the only output. action reads uomRatio,
 * accUomQty and stkId from the target bean by property name and writes the Calculator result back
 * to accStkQty.
 */
package com.solrolin.app.invtake;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Converts the accumulated uom qty to accumulated stock qty, based on uom ratio and stock.
 */
class AccUomQtyAutomator implements Automator {
    private static final Log LOG = LogFactory.getLog(AccUomQtyAutomator.class);
    
    /**
     * These strings are bean property names resolved through PropertyUtils, so the target bean
     * must have getters for all three inputs and a setter for accStkQty.
     */
    private final String stkIdFieldName = "stkId";
    protected final String uomRatioFieldName = "uomRatio";
    protected final String accStkQtyFieldName = "accStkQty";
    protected final String accUomQtyFieldName = "accUomQty";

    public String getSourceFieldName() {
        return accUomQtyFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{accStkQtyFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Writes accStkQty only when both the quantity and the ratio are non-null; a null stkId is
     * still passed to the Calculator. A missing property, a failed cast or a Calculator failure is
     * logged and not rethrown, and accStkQty then keeps its previous value.
     */
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            BigDecimal uomRatio = (BigDecimal)PropertyUtils.getProperty(target, uomRatioFieldName);
            BigDecimal uomQty = (BigDecimal)PropertyUtils.getProperty(target, accUomQtyFieldName);
            String stkId = (String)PropertyUtils.getProperty(target, stkIdFieldName);
            if (uomQty != null && uomRatio != null) {
                BigDecimal stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
                PropertyUtils.setProperty(target, accStkQtyFieldName, stkQty);
            }
        }
        catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
