/*
 * Selects resourceId and description for a list of values and sets the inherited orgFiltered flag.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class RESOURCE extends LOVDatabaseBufferingThread {

    public RESOURCE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "resourceId",
            "description"
        };
        super.orgFiltered = true;
    }
}
