package com.solrolin.app.mfcostn;

/**
 * Recomputes totalVohCost when vohCost changes.
 */
class CustomizeVohCostAutomator extends CostTotalAutomator {

    public CustomizeVohCostAutomator() {
        // Fires on vohCost; writes totalVohCost as vohCost plus distVohCost.
        super("vohCost", "vohCost", "distVohCost", "totalVohCost");
    }
}
