/*
 * Selects ref and type, restricted by binding the string "1", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 1 (the stock field ref1).
 */
public class INVREFMAS1 extends LOVDatabaseBufferingThread {

    public INVREFMAS1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "1");
    }
}
