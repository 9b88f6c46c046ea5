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
 * Works the stock quantity out again when the quantity in the line's unit changes: quantity times
 * the unit's ratio to the stock unit.
 */
class UomQtyAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(UomQtyAutomator.class);
    private static final String STK_ID = "stkId";
    private final String uomQtyFieldName;
    private final String uomRatioFieldName;
    private final String stkQtyFieldName;

    public UomQtyAutomator() {
        this("uomQty", "uomRatio", "stkQty");
    }

    public UomQtyAutomator(String uomQtyFieldName, String uomRatioFieldName, String stkQtyFieldName) {
        this.uomQtyFieldName = uomQtyFieldName;
        this.uomRatioFieldName = uomRatioFieldName;
        this.stkQtyFieldName = stkQtyFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return uomQtyFieldName;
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
            final String stkId = properties.containsKey(STK_ID) ? (String) properties.get(STK_ID) : null;
            final BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(bean, uomQtyFieldName);
            final BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(bean, uomRatioFieldName);
            if (properties.containsKey(stkQtyFieldName)) {
                PropertyUtils.setProperty(bean, stkQtyFieldName, Calculator.getStkQty(uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkId));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
