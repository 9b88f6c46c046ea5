package com.solrolin.epbtls.framework.automator;

/**
 * When the attribute 1 value of a line changes, fills its name as the stock item keeps it.
 */
class Stkattr1NameAutomator extends AbstractStkattrNameAutomator {

    Stkattr1NameAutomator() {
        // The placeholders bind in order: the attribute 1 value, then the item code.
        super("stkattr1", "stkattr1Name", "SELECT NAME FROM STKMAS_ATTR1 WHERE STKATTR1 = ? AND STK_ID = ?");
    }
}
