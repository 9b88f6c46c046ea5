/*
 * Selects mlownerId and name of rows in the user's organisation, with no OWNER_TYPE condition.
 * Without a home org id, setup builds no query.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MLOWNERFORVSL extends LOVDatabaseBufferingThread {

    public MLOWNERFORVSL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "mlownerId",
            "name"
        };
        super.orgFiltered = true;
    }
}
