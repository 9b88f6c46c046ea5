/*
 * Selects accId, accName and glaccgroupId with orgId as the record organisation field; the code
 * matches ACCMASALLORG line for line.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Accounts of the record's organisation.
 */
public class ACCMASORG extends LOVDatabaseBufferingThread {

    public ACCMASORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "glaccgroupId"
        };
        super.recordOrgFieldName = "orgId";
    }
}
