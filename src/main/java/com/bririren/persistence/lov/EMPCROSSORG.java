/*
 * Selects the same four fields as EMP, empId, name, nameLang and deptId, but never sets
 * orgFiltered here.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EMPCROSSORG extends LOVDatabaseBufferingThread {

    public EMPCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "empId",
            "name",
            "nameLang",
            "deptId"
        };
    }
}
