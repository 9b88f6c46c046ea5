/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select zoneId and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ZONE extends LOVDatabaseBufferingThread {

    public ZONE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "zoneId",
            "name"
        };
    }
}
