package com.solrolin.app.mfcostn;

/**
 * Recomputes totalOptCost when optCost changes.
 */
class CustomizeOptCostAutomator extends CostTotalAutomator {

    public CustomizeOptCostAutomator() {
        // Fires on optCost; writes totalOptCost as optCost plus distOptCost.
        super("optCost", "optCost", "distOptCost", "totalOptCost");
    }
}
