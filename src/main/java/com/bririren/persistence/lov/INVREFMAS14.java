/*
 * Selects ref and type, restricted by binding the string "14", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 14 (the stock field ref14).
 */
public class INVREFMAS14 extends LOVDatabaseBufferingThread {

    public INVREFMAS14(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "14");
    }
}
