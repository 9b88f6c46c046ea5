/*
 * Sets up a lookup for the given block that selects storecat2Id and name and adds no criteria of
 * its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STORECAT2 extends LOVDatabaseBufferingThread {

    public STORECAT2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storecat2Id",
            "name"
        };
    }
}
