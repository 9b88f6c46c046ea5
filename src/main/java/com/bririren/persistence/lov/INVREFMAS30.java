/*
 * Selects ref and type, restricted by binding the string "30", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 30 (the stock field ref30).
 */
public class INVREFMAS30 extends LOVDatabaseBufferingThread {

    public INVREFMAS30(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "30");
    }
}
