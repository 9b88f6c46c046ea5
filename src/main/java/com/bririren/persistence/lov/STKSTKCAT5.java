/*
 * Sets up a lookup for the given block that selects cat5Id and name and adds no criteria of its
 * own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKSTKCAT5 extends LOVDatabaseBufferingThread {

    public STKSTKCAT5(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat5Id",
            "name"
        };
    }
}
