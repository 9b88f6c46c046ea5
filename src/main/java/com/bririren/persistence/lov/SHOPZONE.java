/*
 * Configures the inherited lookup for a Block with zoneId and name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SHOPZONE extends LOVDatabaseBufferingThread {

    public SHOPZONE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "zoneId",
            "name"
        };
        // Turns on the inherited orgFiltered flag, which the other shop lookups here leave unset.
        super.orgFiltered = true;
    }
}
