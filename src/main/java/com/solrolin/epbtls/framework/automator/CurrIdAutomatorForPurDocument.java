package com.solrolin.epbtls.framework.automator;

/**
 * The currency automator of a purchase document head: purchase rates ('P').
 */
class CurrIdAutomatorForPurDocument extends CurrIdAutomator {

    public CurrIdAutomatorForPurDocument() {
        // The rate type 'P' picks the purchase rate of the new currency.
        super(Character.valueOf('P'));
    }
}
