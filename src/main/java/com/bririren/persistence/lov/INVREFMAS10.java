/*
 * Selects ref and type, restricted by binding the string "10", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 10 (the stock field ref10).
 */
public class INVREFMAS10 extends LOVDatabaseBufferingThread {

    public INVREFMAS10(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "10");
    }
}
