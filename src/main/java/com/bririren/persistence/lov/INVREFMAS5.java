/*
 * Selects ref and type, restricted by binding the string "5", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 5 (the stock field ref5).
 */
public class INVREFMAS5 extends LOVDatabaseBufferingThread {

    public INVREFMAS5(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "5");
    }
}
