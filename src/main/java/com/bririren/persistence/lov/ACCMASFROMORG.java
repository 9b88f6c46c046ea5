/*
 * Selects accId, accName and glaccgroupId and names fromOrgId as the record organisation field;
 * ACCMASTOORG differs only in using toOrgId.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Accounts of the record's from-organisation.
 */
public class ACCMASFROMORG extends LOVDatabaseBufferingThread {

    public ACCMASFROMORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "glaccgroupId"
        };
        super.recordOrgFieldName = "fromOrgId";
    }
}
