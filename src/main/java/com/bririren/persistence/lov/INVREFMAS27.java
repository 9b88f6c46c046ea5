/*
 * Selects ref and type, restricted by binding the string "27", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 27 (the stock field ref27).
 */
public class INVREFMAS27 extends LOVDatabaseBufferingThread {

    public INVREFMAS27(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "27");
    }
}
