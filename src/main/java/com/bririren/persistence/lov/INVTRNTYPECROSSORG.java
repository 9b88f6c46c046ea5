/*
 * Selects invtrntypeId and name across every organisation. Unlike INVTRNTYPE, it leaves
 * orgFiltered false, so no ORG_ID condition is added.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class INVTRNTYPECROSSORG extends LOVDatabaseBufferingThread {

    public INVTRNTYPECROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "invtrntypeId",
            "name"
        };
    }
}
