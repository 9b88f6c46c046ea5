/*
 * Selects deptId, name and deptName with orgFiltered on; the other DEPT lookups vary only where
 * the organisation comes from.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DEPT extends LOVDatabaseBufferingThread {

    public DEPT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "deptId",
            "name",
            "deptName"
        };
        super.orgFiltered = true;
    }
}
