/*
 * Selects locId, locName, roleId and roleName of every row. No organisation, status or record
 * condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class LOCROLE extends LOVDatabaseBufferingThread {

    public LOCROLE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "locId",
            "locName",
            "roleId",
            "roleName"
        };
    }
}
