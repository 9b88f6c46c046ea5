/*
 * Sets up a lookup that selects svtypeId and name and adds no criteria of its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SVTYPE extends LOVDatabaseBufferingThread {

    public SVTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "svtypeId",
            "name"
        };
    }
}
