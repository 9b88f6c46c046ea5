/*
 * Configures the inherited LOVDatabaseBufferingThread for block b to select docId, description and
 * stkId, and turns on orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class WOMAS extends LOVDatabaseBufferingThread {

    public WOMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "docId",
            "description",
            "stkId"
        };
        super.orgFiltered = true;
    }
}
