/*
 * Selects ref and type, restricted by binding the string "6", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 6 (the stock field ref6).
 */
public class INVREFMAS6 extends LOVDatabaseBufferingThread {

    public INVREFMAS6(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "6");
    }
}
