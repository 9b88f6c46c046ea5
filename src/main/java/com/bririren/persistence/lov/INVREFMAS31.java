/*
 * Selects ref and type, restricted by binding the string "31", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 31 (the stock field ref31).
 */
public class INVREFMAS31 extends LOVDatabaseBufferingThread {

    public INVREFMAS31(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "31");
    }
}
