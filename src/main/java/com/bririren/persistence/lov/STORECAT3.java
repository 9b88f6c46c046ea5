/*
 * Sets up a lookup for the given block that selects storecat3Id and name and adds no criteria of
 * its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STORECAT3 extends LOVDatabaseBufferingThread {

    public STORECAT3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storecat3Id",
            "name"
        };
    }
}
