package com.solrolin.epbtls.framework.automator;

/**
 * When the debit in foreign currency changes, works the home debit out (times the rate, rounded
 * to the home currency) and, for a debit entry, clears the credit.
 */
class CurrDrAutomator extends AbstractCurrCrDrAutomator {

    CurrDrAutomator() {
        // The reverse of the credit automator: debit pair first, credit pair second.
        super("currDr", "dr", "currCr", "cr");
    }
}
