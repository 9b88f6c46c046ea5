package com.solrolin.epbtls.framework.automator;

/**
 * When the attribute 2 value of a line changes, fills its name as the stock item keeps it.
 */
class Stkattr2NameAutomator extends AbstractStkattrNameAutomator {

    Stkattr2NameAutomator() {
        // The name is looked up per stock item, so one attribute 2 value can have a different name
        // on each item.
        super("stkattr2", "stkattr2Name", "SELECT NAME FROM STKMAS_ATTR2 WHERE STKATTR2 = ? AND STK_ID = ?");
    }
}
