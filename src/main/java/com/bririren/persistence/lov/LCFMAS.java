/*
 * Selects lcfId and name of rows in the user's organisation. Because orgFiltered is set, setup
 * builds no query without a home org id.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class LCFMAS extends LOVDatabaseBufferingThread {

    public LCFMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "lcfId",
            "name"
        };
        super.orgFiltered = true;
    }
}
