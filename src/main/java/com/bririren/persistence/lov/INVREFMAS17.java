/*
 * Selects ref and type, restricted by binding the string "17", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 17 (the stock field ref17).
 */
public class INVREFMAS17 extends LOVDatabaseBufferingThread {

    public INVREFMAS17(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "17");
    }
}
