/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select whId and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WHMAS extends LOVDatabaseBufferingThread {

    public WHMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "whId",
            "name"
        };
    }
}
