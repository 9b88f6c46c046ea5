/*
 * Selects ref and type, restricted by binding the string "21", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 21 (the stock field ref21).
 */
public class INVREFMAS21 extends LOVDatabaseBufferingThread {

    public INVREFMAS21(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "21");
    }
}
