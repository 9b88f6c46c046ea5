package com.solrolin.app.enqvip;

import com.bririren.framework.SimpleCalculator;

/**
 * A figure over the VIP rows: with calTotalType "lineCount" the number of rows that carry the
 * bound field, otherwise the sum of the bound field.
 */
class CustomCalculator extends SimpleCalculator {

    private static final String TYPE_LINE_COUNT = "lineCount";

    public CustomCalculator(String boundFieldName, String suggestedDisplayName, String calTotalType) {
        // Any calTotalType other than "lineCount", null included, selects the sum; calling equals
        // on the constant keeps null from throwing.
        super(boundFieldName, TYPE_LINE_COUNT.equals(calTotalType) ? CALCULATION_COUNT : CALCULATION_SUM, suggestedDisplayName);
    }
}
