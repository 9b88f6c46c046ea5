/*
 * Selects empId, name, nameLang and deptId like EMP, but sets recordOrgFieldName to orgId instead
 * of orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EMPORG extends LOVDatabaseBufferingThread {

    public EMPORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "empId",
            "name",
            "nameLang",
            "deptId"
        };
        super.recordOrgFieldName = "orgId";
    }
}
