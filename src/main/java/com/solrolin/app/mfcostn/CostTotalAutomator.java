/*
 * Serves as the base for automators that recompute one total property from two BigDecimal
 * properties read by reflection. Subclasses only choose the four property names. The source field
 * is the one reported as the trigger, and the total is the single target.
 */
package com.solrolin.app.mfcostn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps a line's total of one cost kind equal to its own cost plus its distributed cost
 * (e.g. totalLbCost = lbCost + distLbCost) when the source field changes; a missing figure counts
 * as zero.
 */
abstract class CostTotalAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CostTotalAutomator.class);
    /**
     * Each shown subclass uses the cost or the dist-cost name as the source, so the total follows
     * an edit to either input.
     */
    private final String sourceFieldName;
    private final String costFieldName;
    private final String distCostFieldName;
    private final String totalCostFieldName;

    CostTotalAutomator(String sourceFieldName, String costFieldName, String distCostFieldName, String totalCostFieldName) {
        this.sourceFieldName = sourceFieldName;
        this.costFieldName = costFieldName;
        this.distCostFieldName = distCostFieldName;
        this.totalCostFieldName = totalCostFieldName;
    }

    public String getSourceFieldName() {
        return sourceFieldName;
    }

    /**
     * A new array is returned on each call, so a caller cannot alter the stored name.
     */
    public String[] getTargetFieldNames() {
        return new String[]{totalCostFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            BigDecimal cost = (BigDecimal) PropertyUtils.getProperty(bean, costFieldName);
            BigDecimal distCost = (BigDecimal) PropertyUtils.getProperty(bean, distCostFieldName);
            // Example: cost 12.50 and distCost null give 12.50 + 0 = 12.50.
            BigDecimal total = (cost == null ? BigDecimal.ZERO : cost).add(distCost == null ? BigDecimal.ZERO : distCost);
            PropertyUtils.setProperty(bean, totalCostFieldName, total);
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
