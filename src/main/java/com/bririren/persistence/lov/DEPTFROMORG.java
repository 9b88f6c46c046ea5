/*
 * Selects the DEPT fields and takes the organisation from the record's fromOrgId field, where
 * DEPTTOORG uses toOrgId.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DEPTFROMORG extends LOVDatabaseBufferingThread {

    public DEPTFROMORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "deptId",
            "name",
            "deptName"
        };
        super.recordOrgFieldName = "fromOrgId";
    }
}
