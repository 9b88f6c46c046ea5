/*
 * Selects csId, name and nameLang and names orgId as the record organisation field, with no
 * further criteria added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Customers and suppliers of the record's organisation.
 */
public class ACCORG extends LOVDatabaseBufferingThread {

    public ACCORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csId",
            "name",
            "nameLang"
        };
        super.recordOrgFieldName = "orgId";
    }
}
