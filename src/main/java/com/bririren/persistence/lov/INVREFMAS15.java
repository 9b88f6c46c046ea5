/*
 * Selects ref and type, restricted by binding the string "15", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 15 (the stock field ref15).
 */
public class INVREFMAS15 extends LOVDatabaseBufferingThread {

    public INVREFMAS15(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "15");
    }
}
