/*
 * Selects salesteamId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMSALESTEAM extends LOVDatabaseBufferingThread {

    public CRMSALESTEAM(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "salesteamId",
            "name"
        };
    }
}
