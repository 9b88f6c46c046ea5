/*
 * Selects invtrntypeId and name of rows in the user's organisation. Because orgFiltered is set,
 * setup builds no query without a home org id.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class INVTRNTYPE extends LOVDatabaseBufferingThread {

    public INVTRNTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "invtrntypeId",
            "name"
        };
        super.orgFiltered = true;
    }
}
