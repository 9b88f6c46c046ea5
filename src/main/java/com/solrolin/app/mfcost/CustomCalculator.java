package com.solrolin.app.mfcost;

import com.bririren.framework.SimpleCalculator;

/**
 * Sums a field of the lines (the total hours) into the block's total.
 */
class CustomCalculator extends SimpleCalculator {

    /**
     * The operation is always a sum. Only the bound field and its display name vary between
     * instances.
     */
    public CustomCalculator(String boundFieldName, String suggestedDisplayName) {
        super(boundFieldName, CALCULATION_SUM, suggestedDisplayName);
    }
}
