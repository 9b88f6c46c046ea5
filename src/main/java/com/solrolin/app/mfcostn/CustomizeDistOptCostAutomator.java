/*
 * Wires the base to distOptCost edits, setting totalOptCost = optCost + distOptCost.
 */
package com.solrolin.app.mfcostn;

/**
 * Recomputes totalOptCost when distOptCost changes.
 */
class CustomizeDistOptCostAutomator extends CostTotalAutomator {

    public CustomizeDistOptCostAutomator() {
        super("distOptCost", "optCost", "distOptCost", "totalOptCost");
    }
}
