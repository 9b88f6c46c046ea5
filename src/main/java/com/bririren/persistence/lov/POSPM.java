/*
 * Selects pmId, name and currId for a list of values and sets the inherited orgFiltered flag.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class POSPM extends LOVDatabaseBufferingThread {

    public POSPM(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "pmId",
            "name",
            "currId"
        };
        super.orgFiltered = true;
    }
}
