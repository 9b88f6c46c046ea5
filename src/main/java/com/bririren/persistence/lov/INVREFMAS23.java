/*
 * Selects ref and type, restricted by binding the string "23", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 23 (the stock field ref23).
 */
public class INVREFMAS23 extends LOVDatabaseBufferingThread {

    public INVREFMAS23(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "23");
    }
}
