/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select wfId, name and typeId,
 * in that order.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WFMAS extends LOVDatabaseBufferingThread {

    public WFMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "wfId",
            "name",
            "typeId"
        };
    }
}
