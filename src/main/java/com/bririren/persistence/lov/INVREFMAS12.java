/*
 * Selects ref and type, restricted by binding the string "12", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 12 (the stock field ref12).
 */
public class INVREFMAS12 extends LOVDatabaseBufferingThread {

    public INVREFMAS12(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "12");
    }
}
