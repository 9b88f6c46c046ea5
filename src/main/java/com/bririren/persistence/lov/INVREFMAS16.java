/*
 * Selects ref and type, restricted by binding the string "16", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 16 (the stock field ref16).
 */
public class INVREFMAS16 extends LOVDatabaseBufferingThread {

    public INVREFMAS16(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "16");
    }
}
