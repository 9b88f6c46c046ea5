package com.solrolin.app.mfcostn;

/**
 * Recomputes totalLbCost when lbCost changes.
 */
class CustomizeLbCostAutomator extends CostTotalAutomator {

    public CustomizeLbCostAutomator() {
        // Fires on lbCost; writes totalLbCost as lbCost plus distLbCost.
        super("lbCost", "lbCost", "distLbCost", "totalLbCost");
    }
}
