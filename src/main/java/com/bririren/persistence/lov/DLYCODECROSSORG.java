/*
 * Sets up a LOVDatabaseBufferingThread for the given Block with the selecting field names
 * dlycodeId and name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DLYCODECROSSORG extends LOVDatabaseBufferingThread {

    public DLYCODECROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "dlycodeId",
            "name"
        };
    }
}
