/*
 * Sets up a LOVDatabaseBufferingThread for the Block selecting haulierId and name, with no
 * criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class HAULIER extends LOVDatabaseBufferingThread {

    public HAULIER(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "haulierId",
            "name"
        };
    }
}
