/*
 * Configures a lookup of termId and name. It sets recordOrgFieldName to orgId instead of switching
 * orgFiltered on.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class TERMORG extends LOVDatabaseBufferingThread {

    public TERMORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "termId",
            "name"
        };
        super.recordOrgFieldName = "orgId";
    }
}
