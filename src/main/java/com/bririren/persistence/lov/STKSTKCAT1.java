/*
 * Sets up a lookup for the given block that selects cat1Id and name and adds no criteria of its
 * own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKSTKCAT1 extends LOVDatabaseBufferingThread {

    public STKSTKCAT1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat1Id",
            "name"
        };
    }
}
