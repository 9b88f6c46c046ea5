/*
 * Sets up a LOVDatabaseBufferingThread selecting empId, name, nameLang and deptId, and switches
 * orgFiltered on after super(b) returns.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EMP extends LOVDatabaseBufferingThread {

    public EMP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "empId",
            "name",
            "nameLang",
            "deptId"
        };
        super.orgFiltered = true;
    }
}
