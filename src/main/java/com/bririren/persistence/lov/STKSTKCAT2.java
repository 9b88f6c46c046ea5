/*
 * Sets up a lookup for the given block that selects cat2Id and name and adds no criteria of its
 * own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKSTKCAT2 extends LOVDatabaseBufferingThread {

    public STKSTKCAT2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "cat2Id",
            "name"
        };
    }
}
