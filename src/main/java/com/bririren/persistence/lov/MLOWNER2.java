/*
 * Selects mlownerId and name of rows in the user's organisation. Because orgFiltered is set, setup
 * builds no query without a home org id.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class MLOWNER2 extends LOVDatabaseBufferingThread {

    public MLOWNER2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "mlownerId",
            "name"
        };
        super.orgFiltered = true;
    }
}
