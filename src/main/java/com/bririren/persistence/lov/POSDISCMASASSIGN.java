/*
 * Configured exactly like POSDISCMAS: it selects discId, discName and orgId, and sets orgFiltered
 * to true.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSDISCMASASSIGN extends LOVDatabaseBufferingThread {

    public POSDISCMASASSIGN(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "discId",
            "discName",
            "orgId"
        };
        super.orgFiltered = true;
    }
}
