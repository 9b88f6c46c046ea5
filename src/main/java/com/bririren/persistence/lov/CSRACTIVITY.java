/*
 * Selects csractivityId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CSRACTIVITY extends LOVDatabaseBufferingThread {

    public CSRACTIVITY(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csractivityId",
            "name"
        };
    }
}
