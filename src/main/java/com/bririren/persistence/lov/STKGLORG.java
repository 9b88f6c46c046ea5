/*
 * Configures the inherited lookup for a Block with stkglId and name.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKGLORG extends LOVDatabaseBufferingThread {

    public STKGLORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkglId",
            "name"
        };
        // Names orgId as the record's org field, where STKGL turns on orgFiltered instead.
        super.recordOrgFieldName = "orgId";
    }
}
