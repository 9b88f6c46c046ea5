/*
 * Selects ref and type, restricted by binding the string "29", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 29 (the stock field ref29).
 */
public class INVREFMAS29 extends LOVDatabaseBufferingThread {

    public INVREFMAS29(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "29");
    }
}
