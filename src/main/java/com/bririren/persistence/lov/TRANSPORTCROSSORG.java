/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select transportId, name and
 * sortNum, in that order.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class TRANSPORTCROSSORG extends LOVDatabaseBufferingThread {

    public TRANSPORTCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "transportId",
            "name",
            "sortNum"
        };
    }
}
