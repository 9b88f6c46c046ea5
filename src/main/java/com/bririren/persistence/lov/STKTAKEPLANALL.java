/*
 * Configures a lookup that selects takeId, name, remark, takeType, lockDate and lockUserId with
 * orgFiltered on. It is set up exactly as STKTAKEPLAN is.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKTAKEPLANALL extends LOVDatabaseBufferingThread {

    public STKTAKEPLANALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "takeId",
            "name",
            "remark",
            "takeType",
            "lockDate",
            "lockUserId"
        };
        super.orgFiltered = true;
    }
}
