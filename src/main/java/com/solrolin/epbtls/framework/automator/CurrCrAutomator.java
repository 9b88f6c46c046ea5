package com.solrolin.epbtls.framework.automator;

/**
 * When the credit in foreign currency changes, works the home credit out (times the rate, rounded
 * to the home currency) and, for a credit entry, clears the debit.
 */
class CurrCrAutomator extends AbstractCurrCrDrAutomator {

    CurrCrAutomator() {
        // Watched credit and home credit first, then the opposite debit pair.
        super("currCr", "cr", "currDr", "dr");
    }
}
