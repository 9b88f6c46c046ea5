/*
 * Selects ref and type, restricted by binding the string "11", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 11 (the stock field ref11).
 */
public class INVREFMAS11 extends LOVDatabaseBufferingThread {

    public INVREFMAS11(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "11");
    }
}
