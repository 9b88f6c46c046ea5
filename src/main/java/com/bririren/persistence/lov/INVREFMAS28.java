/*
 * Selects ref and type, restricted by binding the string "28", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 28 (the stock field ref28).
 */
public class INVREFMAS28 extends LOVDatabaseBufferingThread {

    public INVREFMAS28(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "28");
    }
}
