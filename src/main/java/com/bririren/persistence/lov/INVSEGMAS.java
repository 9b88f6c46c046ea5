/*
 * Selects segId and name of rows in the user's organisation. Because orgFiltered is set, setup
 * builds no query without a home org id.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class INVSEGMAS extends LOVDatabaseBufferingThread {

    public INVSEGMAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "segId",
            "name"
        };
        super.orgFiltered = true;
    }
}
