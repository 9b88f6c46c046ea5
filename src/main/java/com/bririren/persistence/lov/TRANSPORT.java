/*
 * Sets up a lookup that selects transportId, name and sortNum for the given block and adds no
 * criteria of its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class TRANSPORT extends LOVDatabaseBufferingThread {

    public TRANSPORT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "transportId",
            "name",
            "sortNum"
        };
    }
}
