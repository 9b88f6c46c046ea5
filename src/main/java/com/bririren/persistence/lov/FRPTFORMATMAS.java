/*
 * Selects frptformatId and name for the Block, and switches the inherited orgFiltered flag on.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class FRPTFORMATMAS extends LOVDatabaseBufferingThread {

    public FRPTFORMATMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "frptformatId",
            "name"
        };
        super.orgFiltered = true;
    }
}
