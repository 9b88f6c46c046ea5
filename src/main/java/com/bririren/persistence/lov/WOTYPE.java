/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, wotypeId
 * and then description.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WOTYPE extends LOVDatabaseBufferingThread {

    public WOTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "wotypeId",
            "description"
        };
    }
}
