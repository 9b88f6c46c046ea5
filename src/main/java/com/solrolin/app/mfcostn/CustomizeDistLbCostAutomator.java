/*
 * Wires the base to distLbCost edits, setting totalLbCost = lbCost + distLbCost.
 */
package com.solrolin.app.mfcostn;

/**
 * Recomputes totalLbCost when distLbCost changes.
 */
class CustomizeDistLbCostAutomator extends CostTotalAutomator {

    public CustomizeDistLbCostAutomator() {
        super("distLbCost", "lbCost", "distLbCost", "totalLbCost");
    }
}
