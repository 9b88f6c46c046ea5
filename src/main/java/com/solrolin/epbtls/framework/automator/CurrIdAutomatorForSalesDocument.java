package com.solrolin.epbtls.framework.automator;

/**
 * The currency automator of a sales document head: sales rates ('S').
 */
class CurrIdAutomatorForSalesDocument extends CurrIdAutomator {

    public CurrIdAutomatorForSalesDocument() {
        // The rate type 'S' picks the sales rate of the new currency.
        super(Character.valueOf('S'));
    }
}
