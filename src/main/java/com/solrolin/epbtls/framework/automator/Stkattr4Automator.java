package com.solrolin.epbtls.framework.automator;

/**
 * When attribute 4 of a row changes, finds the PLU of the stock item with the row's attributes
 * again. A row without a stock item or without a PLU field is left as it is.
 */
class Stkattr4Automator extends AbstractStkattrAutomator {

    Stkattr4Automator() {
        // Only the watched field differs; attributes 3 and 5 share the same PLU lookup.
        super("stkattr4");
    }
}
