/*
 * Sets up a lookup for the given block that selects supp3plId and name and adds no criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SUPPLIER3PL extends LOVDatabaseBufferingThread {

    public SUPPLIER3PL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "supp3plId",
            "name"
        };
    }
}
