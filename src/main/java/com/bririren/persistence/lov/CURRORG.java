/*
 * Selects currId and name and takes the organisation from the record's orgId field rather than
 * orgFiltered.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CURRORG extends LOVDatabaseBufferingThread {

    public CURRORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "currId",
            "name"
        };
        super.recordOrgFieldName = "orgId";
    }
}
