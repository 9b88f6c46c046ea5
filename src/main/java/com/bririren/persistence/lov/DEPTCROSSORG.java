/*
 * Selects deptId, name and deptName as DEPT does, but sets neither orgFiltered nor a record
 * organisation field.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DEPTCROSSORG extends LOVDatabaseBufferingThread {

    public DEPTCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "deptId",
            "name",
            "deptName"
        };
    }
}
