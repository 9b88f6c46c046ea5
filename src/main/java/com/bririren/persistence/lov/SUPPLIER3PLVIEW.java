/*
 * Sets up a lookup that selects supp3plId, name and whownerId and adds no criteria of its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SUPPLIER3PLVIEW extends LOVDatabaseBufferingThread {

    public SUPPLIER3PLVIEW(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "supp3plId",
            "name",
            "whownerId"
        };
    }
}
