/*
 * Selects mlownerId and name of rows in the user's organisation whose OWNER_TYPE is "S". Without a
 * home org id, setup builds no query.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Owners that are suppliers.
 */
public class MLOWNERSUPP extends LOVDatabaseBufferingThread {

    public MLOWNERSUPP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "mlownerId",
            "name"
        };
        super.orgFiltered = true;
        super.addCriteria("OWNER_TYPE = ?", "S");
    }
}
