/*
 * Selects empGroupId and name for the Block, and turns the inherited orgFiltered flag on.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EMPGROUP extends LOVDatabaseBufferingThread {

    public EMPGROUP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "empGroupId",
            "name"
        };
        super.orgFiltered = true;
    }
}
