/*
 * Configures the inherited selecting field names as dlyZoneId and name, and adds no criteria or
 * organisation settings.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DLYTIMESLOT extends LOVDatabaseBufferingThread {

    public DLYTIMESLOT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "dlyZoneId",
            "name"
        };
    }
}
