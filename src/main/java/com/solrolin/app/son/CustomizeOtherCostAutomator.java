/*
 * Normalises one numeric bean property after it changes. When the field named at construction
 * reads as null, it is set to BigDecimal.ZERO, and any other value is left as it is. That same
 * field is both the automator's source and its only target, and initialize and cleanup do nothing.
 */
package com.solrolin.app.son;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps one of a sales BOM row's other costs (otherCost1 to otherCost20) a number: a cleared
 * cost becomes zero, so the costs always add up.
 */
public class CustomizeOtherCostAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeOtherCostAutomator.class);
    private final String otherCostFieldName;

    public CustomizeOtherCostAutomator(String otherCostFieldName) {
        this.otherCostFieldName = otherCostFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return otherCostFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{otherCostFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // Only a null value is replaced, so an entered zero or negative cost passes through
            // untouched; a failed read or write is logged below and not rethrown.
            if (PropertyUtils.getProperty(bean, otherCostFieldName) == null) {
                PropertyUtils.setProperty(bean, otherCostFieldName, BigDecimal.ZERO);
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
