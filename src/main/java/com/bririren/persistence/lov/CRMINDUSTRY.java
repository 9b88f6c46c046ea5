/*
 * Selects industryId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMINDUSTRY extends LOVDatabaseBufferingThread {

    public CRMINDUSTRY(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "industryId",
            "name"
        };
    }
}
