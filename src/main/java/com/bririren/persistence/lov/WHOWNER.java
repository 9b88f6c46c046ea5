/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, whownerId
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WHOWNER extends LOVDatabaseBufferingThread {

    public WHOWNER(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "whownerId",
            "name"
        };
    }
}
