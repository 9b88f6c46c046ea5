/*
 * Selects mlownerId and name of rows in the user's organisation whose OWNER_TYPE is "C". Without a
 * home org id, setup builds no query.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Owners that are customers.
 */
public class MLOWNERCUST extends LOVDatabaseBufferingThread {

    public MLOWNERCUST(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "mlownerId",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("OWNER_TYPE = ?", "C");
    }
}
