/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select eventId and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WFEVENT extends LOVDatabaseBufferingThread {

    public WFEVENT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "eventId",
            "name"
        };
    }
}
