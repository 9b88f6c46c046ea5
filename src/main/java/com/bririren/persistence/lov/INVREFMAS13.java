/*
 * Selects ref and type, restricted by binding the string "13", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 13 (the stock field ref13).
 */
public class INVREFMAS13 extends LOVDatabaseBufferingThread {

    public INVREFMAS13(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "13");
    }
}
