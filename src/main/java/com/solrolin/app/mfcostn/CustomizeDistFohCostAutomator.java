/*
 * Wires the base to distFohCost edits, setting totalFohCost = fohCost + distFohCost.
 */
package com.solrolin.app.mfcostn;

/**
 * Recomputes totalFohCost when distFohCost changes.
 */
class CustomizeDistFohCostAutomator extends CostTotalAutomator {

    public CustomizeDistFohCostAutomator() {
        super("distFohCost", "fohCost", "distFohCost", "totalFohCost");
    }
}
