/*
 * Selects ref and type, restricted by binding the string "3", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 3 (the stock field ref3).
 */
public class INVREFMAS3 extends LOVDatabaseBufferingThread {

    public INVREFMAS3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "3");
    }
}
