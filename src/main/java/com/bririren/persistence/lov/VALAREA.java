/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, valareaId
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VALAREA extends LOVDatabaseBufferingThread {

    public VALAREA(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "valareaId",
            "name"
        };
    }
}
