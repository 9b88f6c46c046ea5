/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select vouType and name, and
 * turns on orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class VOUTYPE extends LOVDatabaseBufferingThread {

    public VOUTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "vouType",
            "name"
        };
        super.orgFiltered = true;
    }
}
