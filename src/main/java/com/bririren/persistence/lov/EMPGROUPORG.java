/*
 * Selects empGroupId and name, and sets recordOrgFieldName to orgId rather than turning
 * orgFiltered on as EMPGROUP does.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EMPGROUPORG extends LOVDatabaseBufferingThread {

    public EMPGROUPORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "empGroupId",
            "name"
        };
        super.recordOrgFieldName = "orgId";
    }
}
