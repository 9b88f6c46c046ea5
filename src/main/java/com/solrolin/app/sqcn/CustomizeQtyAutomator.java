package com.solrolin.app.sqcn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps a QC line's quantities together when the given field changes: the good quantity is the
 * stock quantity less the defect, damage, shortage, investigation and other quantities; when the
 * good quantity itself is changed, the other quantity takes up the rest instead.
 */
public class CustomizeQtyAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeQtyAutomator.class);
    private static final String STK_QTY = "stkQty";
    private static final String GOOD_QTY = "goodQty";
    private static final String OTHER_QTY = "otherQty";
    private static final String[] REJECTED_QTYS = {"defectQty", "demageQty", "shortageQty", "investigationQty"};
    private final String sourceFieldName;

    public CustomizeQtyAutomator(String sourceFieldName) {
        this.sourceFieldName = sourceFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return sourceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // Editing goodQty recalculates otherQty; editing any other field recalculates goodQty.
        return new String[]{GOOD_QTY.equals(sourceFieldName) ? OTHER_QTY : GOOD_QTY};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // Example: stock 100 less defect 5, damage 3, shortage 2 and investigation 0 leaves
            // 90; with otherQty 10, goodQty becomes 80. If goodQty is then set to 85, otherQty
            // becomes 5.
            BigDecimal rest = value(bean, STK_QTY);
            for (String rejectedQty : REJECTED_QTYS) {
                rest = rest.subtract(value(bean, rejectedQty));
            }
            if (GOOD_QTY.equals(sourceFieldName)) {
                // Negative results are written as they are; nothing clamps them at zero.
                PropertyUtils.setProperty(bean, OTHER_QTY, rest.subtract(value(bean, GOOD_QTY)));
            } else {
                PropertyUtils.setProperty(bean, GOOD_QTY, rest.subtract(value(bean, OTHER_QTY)));
            }
        } catch (Throwable ex) {
            // Any failure, including a non-BigDecimal field, is logged and no target field is
            // written.
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * A quantity of the line; null counts as zero.
     */
    private static BigDecimal value(Object bean, String fieldName) throws Exception {
        // A value that is not a BigDecimal throws here; the exception reaches the catch in action.
        BigDecimal value = (BigDecimal) PropertyUtils.getProperty(bean, fieldName);
        return value == null ? BigDecimal.ZERO : value;
    }
}
