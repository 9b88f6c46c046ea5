/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select two fields, vsltypeId
 * and then name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VSLTYPE extends LOVDatabaseBufferingThread {

    public VSLTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "vsltypeId",
            "name"
        };
    }
}
