/*
 * Selects ref and type, restricted by binding the string "20", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 20 (the stock field ref20).
 */
public class INVREFMAS20 extends LOVDatabaseBufferingThread {

    public INVREFMAS20(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "20");
    }
}
