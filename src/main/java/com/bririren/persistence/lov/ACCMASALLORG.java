/*
 * Selects accId, accName and glaccgroupId and names orgId as the record organisation field,
 * leaving orgFiltered unset; ACCMASORG does the same.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Accounts of the record's organisation.
 */
public class ACCMASALLORG extends LOVDatabaseBufferingThread {

    public ACCMASALLORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "glaccgroupId"
        };
        super.recordOrgFieldName = "orgId";
    }
}
