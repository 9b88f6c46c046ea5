/*
 * Selects ref and type, restricted by binding the string "26", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 26 (the stock field ref26).
 */
public class INVREFMAS26 extends LOVDatabaseBufferingThread {

    public INVREFMAS26(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "26");
    }
}
