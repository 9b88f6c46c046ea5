/*
 * Selects ref and type, restricted by binding the string "22", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 22 (the stock field ref22).
 */
public class INVREFMAS22 extends LOVDatabaseBufferingThread {

    public INVREFMAS22(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "22");
    }
}
