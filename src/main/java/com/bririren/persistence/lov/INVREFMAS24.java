/*
 * Selects ref and type, restricted by binding the string "24", not a number, to the TYPE
 * placeholder.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * References of type 24 (the stock field ref24).
 */
public class INVREFMAS24 extends LOVDatabaseBufferingThread {

    public INVREFMAS24(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ref",
            "type"
        };
        super.addCriteria("TYPE = ?", "24");
    }
}
