/*
 * Wires the base to distVohCost edits, setting totalVohCost = vohCost + distVohCost.
 */
package com.solrolin.app.mfcostn;

/**
 * Recomputes totalVohCost when distVohCost changes.
 */
class CustomizeDistVohCostAutomator extends CostTotalAutomator {

    public CustomizeDistVohCostAutomator() {
        super("distVohCost", "vohCost", "distVohCost", "totalVohCost");
    }
}
