/*
 * Selects discId, discName and orgId for a list of values, with the inherited orgFiltered flag set
 * to true.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSDISCMAS extends LOVDatabaseBufferingThread {

    public POSDISCMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "discId",
            "discName",
            "orgId"
        };
        super.orgFiltered = true;
    }
}
