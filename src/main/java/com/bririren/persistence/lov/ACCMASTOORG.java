/*
 * Selects accId, accName and glaccgroupId and names toOrgId as the record organisation field;
 * ACCMASFROMORG differs only in using fromOrgId.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Accounts of the record's to-organisation.
 */
public class ACCMASTOORG extends LOVDatabaseBufferingThread {

    public ACCMASTOORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "accId",
            "accName",
            "glaccgroupId"
        };
        super.recordOrgFieldName = "toOrgId";
    }
}
