/*
 * Configures a LOVDatabaseBufferingThread for the Block to select driverId and name, with nothing
 * else set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DRIVERMAS extends LOVDatabaseBufferingThread {

    public DRIVERMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "driverId",
            "name"
        };
    }
}
