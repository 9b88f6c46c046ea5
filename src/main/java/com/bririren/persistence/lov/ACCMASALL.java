/*
 * Uses the same fields and orgFiltered setting as ACCMAS and adds no criteria, so the two build
 * identical settings.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class ACCMASALL extends LOVDatabaseBufferingThread {

    public ACCMASALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "glaccgroupId"
        };
        super.orgFiltered = true;
    }
}
