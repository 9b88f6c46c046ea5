/*
 * Sets up a lookup for the given block that selects cat6Id and name and adds no criteria of its
 * own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKSTKCAT6 extends LOVDatabaseBufferingThread {

    public STKSTKCAT6(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat6Id",
            "name"
        };
    }
}
