/*
 * Selects accId, accName and glaccgroupId with orgFiltered turned on; ACCMASALL and ACCMASSUM set
 * exactly the same.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ACCMAS extends LOVDatabaseBufferingThread {

    public ACCMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "glaccgroupId"
        };
        super.orgFiltered = true;
    }
}
