/*
 * Mirrors DEPTFROMORG with the same three fields, but reads the organisation from the record's
 * toOrgId field.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class DEPTTOORG extends LOVDatabaseBufferingThread {

    public DEPTTOORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "deptId",
            "name",
            "deptName"
        };
        super.recordOrgFieldName = "toOrgId";
    }
}
