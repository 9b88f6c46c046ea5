/*
 * Sets up a lookup for the given block that selects storetypeId and name and adds no criteria of
 * its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STORETYPE extends LOVDatabaseBufferingThread {

    public STORETYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storetypeId",
            "name"
        };
    }
}
