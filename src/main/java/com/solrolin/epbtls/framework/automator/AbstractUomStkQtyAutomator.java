/*
 * Recomputes a row's stock quantity from its quantity in a unit of measure and that unit's ratio
 * whenever the configured source field changes. The subclass names the quantity, ratio, stock
 * quantity and source fields. The action reads the quantity, the ratio and the stock id from the
 * bean, passes them to Calculator.getStkQty and writes the result to the stock quantity field.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the automators that work the stock quantity out again when the quantity in the line's
 * unit or the unit's ratio to the stock unit (the source field) changes: quantity times ratio.
 */
abstract class AbstractUomStkQtyAutomator implements Automator {

    private static final String STK_ID = "stkId";
    // logs under the name of the automator itself
    private final Log log = LogFactory.getLog(getClass());
    private final String uomQtyFieldName;
    private final String uomRatioFieldName;
    private final String stkQtyFieldName;
    private final String sourceFieldName;

    AbstractUomStkQtyAutomator(String uomQtyFieldName, String uomRatioFieldName, String stkQtyFieldName, String sourceFieldName) {
        this.uomQtyFieldName = uomQtyFieldName;
        this.uomRatioFieldName = uomRatioFieldName;
        this.stkQtyFieldName = stkQtyFieldName;
        this.sourceFieldName = sourceFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return sourceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{stkQtyFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            // The stock id is optional: a bean without that property passes null to the
            // calculator. The cast assumes the property is a String.
            final String stkId = properties.containsKey(STK_ID) ? (String) properties.get(STK_ID) : null;
            final BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(bean, uomQtyFieldName);
            final BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(bean, uomRatioFieldName);
            // A bean without the stock quantity property is left untouched rather than letting
            // setProperty fail.
            if (properties.containsKey(stkQtyFieldName)) {
                // A missing ratio counts as 1, so a quantity of 12 with no ratio reaches the
                // calculator as 12 and 1. A null quantity is passed on as it is.
                PropertyUtils.setProperty(bean, stkQtyFieldName, Calculator.getStkQty(uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkId));
            }
        } catch (Throwable throwable) {
            // Failures, such as a ClassCastException when a property is not a BigDecimal, are
            // logged and the bean is left as it was.
            log.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
