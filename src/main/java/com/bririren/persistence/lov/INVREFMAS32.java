/*
 * Selects ref and type, restricted by binding the string "32", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 32 (the stock field ref32).
 */
public class INVREFMAS32 extends LOVDatabaseBufferingThread {

    public INVREFMAS32(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "32");
    }
}
