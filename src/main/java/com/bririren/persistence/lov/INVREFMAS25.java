/*
 * Selects ref and type, restricted by binding the string "25", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 25 (the stock field ref25).
 */
public class INVREFMAS25 extends LOVDatabaseBufferingThread {

    public INVREFMAS25(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "25");
    }
}
