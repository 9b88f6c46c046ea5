package com.solrolin.app.mfcostn;

/**
 * Recomputes totalFohCost when fohCost changes.
 */
class CustomizeFohCostAutomator extends CostTotalAutomator {

    public CustomizeFohCostAutomator() {
        // Fires on fohCost; writes totalFohCost as fohCost plus distFohCost.
        super("fohCost", "fohCost", "distFohCost", "totalFohCost");
    }
}
