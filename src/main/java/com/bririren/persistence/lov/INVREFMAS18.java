/*
 * Selects ref and type, restricted by binding the string "18", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 18 (the stock field ref18).
 */
public class INVREFMAS18 extends LOVDatabaseBufferingThread {

    public INVREFMAS18(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "18");
    }
}
