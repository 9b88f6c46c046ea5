/*
 * Sets up a LOVDatabaseBufferingThread for the Block selecting equipmentId and description, with
 * no criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EQUIPMENT extends LOVDatabaseBufferingThread {

    public EQUIPMENT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "equipmentId",
            "description"
        };
    }
}
