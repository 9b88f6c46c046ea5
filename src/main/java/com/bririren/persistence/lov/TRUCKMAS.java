/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, truckId
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class TRUCKMAS extends LOVDatabaseBufferingThread {

    public TRUCKMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "truckId",
            "name"
        };
    }
}
