/*
 * Selects ref and type, restricted by binding the string "2", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 2 (the stock field ref2).
 */
public class INVREFMAS2 extends LOVDatabaseBufferingThread {

    public INVREFMAS2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "2");
    }
}
