/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, zoneId and
 * then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ZONECROSSORG extends LOVDatabaseBufferingThread {

    public ZONECROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "zoneId",
            "name"
        };
    }
}
