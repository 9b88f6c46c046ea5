/*
 * Selects deptId, name and deptName, reading the organisation from the record's orgId rather than
 * setting orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DEPTORG extends LOVDatabaseBufferingThread {

    public DEPTORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "deptId",
            "name",
            "deptName"
        };
        super.recordOrgFieldName = "orgId";
    }
}
