/*
 * Sets up a lookup for the given block that selects storecat1Id and name and adds no criteria of
 * its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STORECAT1 extends LOVDatabaseBufferingThread {

    public STORECAT1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storecat1Id",
            "name"
        };
    }
}
