/*
 * Selects ref and type, restricted by binding the string "19", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 19 (the stock field ref19).
 */
public class INVREFMAS19 extends LOVDatabaseBufferingThread {

    public INVREFMAS19(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "19");
    }
}
