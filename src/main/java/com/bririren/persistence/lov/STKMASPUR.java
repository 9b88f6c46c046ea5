/*
 * Sets up a lookup for the given block that selects stkmaspurId and name and adds no criteria of
 * its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKMASPUR extends LOVDatabaseBufferingThread {

    public STKMASPUR(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkmaspurId",
            "name"
        };
    }
}
