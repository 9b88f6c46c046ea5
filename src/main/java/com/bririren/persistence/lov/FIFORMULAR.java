/*
 * Sets up a LOVDatabaseBufferingThread for the Block that selects forId and name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class FIFORMULAR extends LOVDatabaseBufferingThread {

    public FIFORMULAR(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "forId",
            "name"
        };
    }
}
