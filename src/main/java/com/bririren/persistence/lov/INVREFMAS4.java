/*
 * Selects ref and type, restricted by binding the string "4", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 4 (the stock field ref4).
 */
public class INVREFMAS4 extends LOVDatabaseBufferingThread {

    public INVREFMAS4(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "4");
    }
}
