/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select typeId and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WFTYPE extends LOVDatabaseBufferingThread {

    public WFTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "typeId",
            "name"
        };
    }
}
