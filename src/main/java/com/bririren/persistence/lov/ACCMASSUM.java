/*
 * Selects accId, accName and glaccgroupId with orgFiltered on, the same settings that ACCMAS and
 * ACCMASALL make.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ACCMASSUM extends LOVDatabaseBufferingThread {

    public ACCMASSUM(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "glaccgroupId"
        };
        super.orgFiltered = true;
    }
}
