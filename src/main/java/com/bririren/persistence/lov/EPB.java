/*
 * Sets up a LOVDatabaseBufferingThread for the Block that selects epbId and name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EPB extends LOVDatabaseBufferingThread {

    public EPB(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "epbId",
            "name"
        };
    }
}
