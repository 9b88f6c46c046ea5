/*
 * Selects purcat2Id and name exactly as PURCAT2 does, with no criteria or flags of its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PURCAT2CROSSORG extends LOVDatabaseBufferingThread {

    public PURCAT2CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "purcat2Id",
            "name"
        };
    }
}
