/*
 * Selects ownershipId and name, with no orgFiltered flag or criteria set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMOWNERSHIP extends LOVDatabaseBufferingThread {

    public CRMOWNERSHIP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "ownershipId",
            "name"
        };
    }
}
