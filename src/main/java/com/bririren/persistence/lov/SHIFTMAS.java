/*
 * Configures the inherited lookup for a Block with shiftId and description.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHIFTMAS extends LOVDatabaseBufferingThread {

    public SHIFTMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "shiftId",
            "description"
        };
        // Turns on the inherited orgFiltered flag.
        super.orgFiltered = true;
    }
}
